package app.celebration;

import android.view.View;

import app.celebration.model.cms.CelebrationResponse;

import tr.com.dteknoloji.www.dmobiledaily.R;

class AnniversaryAreaClickListener implements View.OnClickListener {

    final CelebrationSummaryCallback callback;
    final CelebrationResponse response;

    AnniversaryAreaClickListener(CelebrationSummaryCallback callback, CelebrationResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // Opens the anniversary list as returned. The number 5 ties it to the last area in
        // CelebrationSummaryCallback.
        CelebrationFragment fragment = CelebrationFragment.newInstance(response.getUsersAnniversariesDto(), 5);
        callback.fragment.addFragment(fragment, R.id.home_fragment_container);
    }
}
