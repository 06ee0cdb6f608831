/*
 * Reports a failed user load by showing a message on the activity that sent the request.
 */
package app.directory;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;

import java.util.List;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class UsersLoadErrorCallback implements Callbacks.ErrorCallback2 {
    final DirectoryFragment fragment;
    final SecureHomeActivity activity;

    UsersLoadErrorCallback(DirectoryFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        // Only the first error's message is shown, and index 0 is read directly, so the list is
        // expected to hold at least one error.
        MessageUtil.showMessage(this.activity, errors.get(0).getMessage());
    }
}
