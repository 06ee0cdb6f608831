package app.profile.ui;

import java.util.List;

import app.home.ui.Callbacks.ErrorCallback;
import app.home.util.MessageUtil;
import app.network.model.ServerError;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Error handler for ProfileFragment's profile request.
 */
class ProfileListCallback implements ErrorCallback {
    final ProfileFragment fragment;
    final SecureHomeActivity activity;

    ProfileListCallback(ProfileFragment fragment, SecureHomeActivity activity) {

        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(List<ServerError> errors) {
        // Only the first error's message is shown; an empty list throws IndexOutOfBoundsException.
        MessageUtil.showMessage(activity, errors.get(0).getMessage());
    }
}
