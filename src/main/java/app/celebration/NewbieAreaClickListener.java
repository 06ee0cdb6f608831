package app.celebration;

import android.view.View;

import app.celebration.model.cms.CelebrationResponse;

import tr.com.dteknoloji.www.dmobiledaily.R;

class NewbieAreaClickListener implements View.OnClickListener {

    final CelebrationSummaryCallback callback;
    final CelebrationResponse response;

    NewbieAreaClickListener(CelebrationSummaryCallback callback, CelebrationResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // Opens the new-employee list as returned. The number 2 ties it to the second area in
        // CelebrationSummaryCallback.
        CelebrationFragment fragment = CelebrationFragment.newInstance(response.getNewEmployseeUsers(), 2);
        callback.fragment.addFragment(fragment, R.id.home_fragment_container);
    }
}
