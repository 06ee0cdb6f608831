package app.profile.ui;

import app.home.ui.util.MessageUtil;
import app.home.ui.Callbacks.ResultCallback;
import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Reply to a profile or cover picture upload: shows the success message only when the upload
 * reports true. Does nothing on false.
 */
class ImageUploadCallback implements ResultCallback<Boolean> {
    final ProfileEditFragment fragment;

    ImageUploadCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        if (result)
            MessageUtil.showSuccess(this.fragment.activity, R.string.profile_info_successfull_update);
    }
}
