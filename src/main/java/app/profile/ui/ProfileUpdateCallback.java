/*
 * Handles the reply to a profile update: when it is true, a success toast is shown and a fresh
 * ProfileFragment is passed to addFragment with the home container id.
 */
package app.profile.ui;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.Callbacks.ResultCallback;
import app.home.ui.util.MessageUtil;

class ProfileUpdateCallback implements ResultCallback<Boolean> {
    final UpdateProfileClickListener listener;

    ProfileUpdateCallback(UpdateProfileClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onResult(Boolean result) {
        // Unboxing a null result throws NullPointerException; false does nothing and leaves the
        // current screen as it is.
        if(result) {
            MessageUtil.showToast(listener.fragment.activity, R.string.profile_info_successfull_update);
            listener.fragment.addFragment(ProfileFragment.newInstance(), R.id.home_fragment_container);
        }
    }
}
