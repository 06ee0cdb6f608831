/*
 * Reports a failed own-profile request by showing the first ApiError's message through MessageUtil
 * on the given activity.
 */
package app.profile.ui;

import java.util.List;

import app.home.ui.Callbacks.ErrorCallback2;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ProfileErrorCallback implements ErrorCallback2 {
    final ProfileFragment fragment;
    final SecureHomeActivity activity;

    ProfileErrorCallback(ProfileFragment fragment, SecureHomeActivity activity) {

        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        // Only the first error is shown; an empty list throws IndexOutOfBoundsException.
        MessageUtil.showMessage(activity, errors.get(0).getMessage());
    }
}
