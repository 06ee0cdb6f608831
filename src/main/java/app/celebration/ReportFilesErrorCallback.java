package app.celebration;

import java.util.List;

import app.home.ui.Callbacks.ErrorCallback2;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;

/**
 * Shows the message of the first API error on the report fragment's activity when the request it
 * is registered for fails. The list must hold at least one entry.
 */
class ReportFilesErrorCallback implements ErrorCallback2 {

    final ReportFragment fragment;

    ReportFilesErrorCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        MessageUtil.showMessage(fragment.activity, errors.get(0).getMessage());
    }
}
