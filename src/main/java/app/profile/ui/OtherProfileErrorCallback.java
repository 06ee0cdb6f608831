package app.profile.ui;

import java.util.List;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Error handler for OtherProfileFragment's profile request. Shows only the message of the first
 * ApiError, so the list must hold at least one item.
 */
class OtherProfileErrorCallback implements Callbacks.ErrorCallback2 {
    final OtherProfileFragment fragment;
    final SecureHomeActivity activity;

    OtherProfileErrorCallback(OtherProfileFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> items) {
        MessageUtil.showMessage(activity, items.get(0).getMessage());
    }
}
