/*
 * Error handler that toasts the first ApiError's message on the stored activity; the fragment
 * field is kept but not read here.
 */
package app.celebration;

import java.util.List;

import app.network.model.ApiError;

import app.home.ui.util.MessageUtil;
import app.home.ui.Callbacks.ErrorCallback2;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class InformationCenterCallback implements ErrorCallback2 {

    final InformationCenterFragment owner;
    final SecureHomeActivity activity;

    InformationCenterCallback(InformationCenterFragment caller, SecureHomeActivity home) {
        owner = caller;
        activity = home;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        // Assumes a non-empty list; an empty one throws IndexOutOfBoundsException.
        ApiError error = errors.get(0);
        String message = error.getMessage();
        MessageUtil.showToast(activity, message);

    }
}
