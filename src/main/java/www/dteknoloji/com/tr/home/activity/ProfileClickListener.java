/*
 * Click handler on the toolbar profile picture: it adds a new ProfileFragment to the home fragment
 * container of the SecureHomeActivity it holds.
 */
package www.dteknoloji.com.tr.home.activity;

import android.view.View;

import app.profile.ui.ProfileFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class ProfileClickListener implements View.OnClickListener {
    final SecureHomeActivity activity;
    ProfileClickListener(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addFragment(ProfileFragment.newInstance(), R.id.home_fragment_container);
    }
}
