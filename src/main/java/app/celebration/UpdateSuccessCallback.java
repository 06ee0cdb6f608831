package app.celebration;

import app.home.ui.Callbacks.ResultCallback;
import app.home.ui.util.MessageUtil;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Shows the overtime success message on the listener's activity when the feedback request returns
 * true; a false result shows nothing.
 */
class UpdateSuccessCallback implements ResultCallback<Boolean> {

    final DinnerChoiceSendClickListener listener;

    UpdateSuccessCallback(DinnerChoiceSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Boolean result) {
        // The Boolean is unboxed here, so the result must be non-null.
        if (result) {
            MessageUtil.showSuccess(listener.activity, R.string.overtime_info_successfull_update);
        }
    }
}
