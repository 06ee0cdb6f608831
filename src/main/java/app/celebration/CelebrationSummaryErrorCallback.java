/*
 * Shows the message of the first API error on the stored activity when the request it is
 * registered for fails.
 */
package app.celebration;

import java.util.List;

import app.home.ui.Callbacks.ErrorCallback2;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class CelebrationSummaryErrorCallback implements ErrorCallback2 {

    final CelebrationSummaryFragment fragment;
    final SecureHomeActivity activity;

    CelebrationSummaryErrorCallback(CelebrationSummaryFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        // Later errors in the list are not shown, and the list must hold at least one entry.
        MessageUtil.showMessage(activity, errors.get(0).getMessage());
    }
}
