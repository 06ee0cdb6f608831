package app.profile.ui;

import app.home.ui.util.MessageUtil;
import app.home.ui.Callbacks.ResultCallback;
import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Shows the success message only when the update reports true. Does nothing on false.
 */
class ProfileUpdateCallback2 implements ResultCallback<Boolean> {
    final ProfileEditFragment fragment;

    ProfileUpdateCallback2(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        if (result)
            MessageUtil.showSuccess(this.fragment.activity, R.string.profile_info_successfull_update);
    }
}
