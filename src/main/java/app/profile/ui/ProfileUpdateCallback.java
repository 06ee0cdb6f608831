package app.profile.ui;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.Callbacks.ResultCallback;
import app.home.ui.util.MessageUtil;

class ProfileUpdateCallback implements ResultCallback<Boolean> {
    /**
     * Despite its name, this holds the click listener; its own fragment field is the
     * ProfileEditFragment.
     */
    final UpdateProfileClickListener fragment;

    ProfileUpdateCallback(UpdateProfileClickListener fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        // A false result shows nothing. A null result throws NullPointerException on unboxing.
        if(result) {
            MessageUtil.showToast(fragment.fragment.activity, R.string.profile_info_successfull_update);
            // On success a fresh ProfileFragment is added, which reloads the profile from the
            // server.
            fragment.fragment.addFragment(ProfileFragment.newInstance(), R.id.home_fragment_container);
        }
    }
}
