/*
 * Opens the full birthday list when its summary area is tapped. It passes the response's birthday
 * list unchanged, with the number 1, to a new CelebrationFragment and adds that to the home
 * fragment container through the summary fragment reached via the callback.
 */
package app.celebration;

import android.view.View;

import app.celebration.model.cms.CelebrationResponse;

import tr.com.dteknoloji.www.dmobiledaily.R;

class BirthdayAreaClickListener implements View.OnClickListener {

    final CelebrationSummaryCallback callback;
    final CelebrationResponse response;

    BirthdayAreaClickListener(CelebrationSummaryCallback callback, CelebrationResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        CelebrationFragment fragment = CelebrationFragment.newInstance(response.getUserUsersBirthDaysDto(), 1);
        callback.fragment.addFragment(fragment, R.id.home_fragment_container);
    }
}
