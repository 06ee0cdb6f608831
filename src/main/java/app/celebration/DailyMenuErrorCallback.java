/*
 * Reports a failed daily menu request by showing the message of the first ApiError on the given
 * activity through MessageUtil.
 */
package app.celebration;

import java.util.List;

import app.home.ui.Callbacks;
import app.network.model.ApiError;
import app.home.ui.util.MessageUtil;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class DailyMenuErrorCallback implements Callbacks.ErrorCallback2 {

    final MenuOfTheDayFragment owner;
    final SecureHomeActivity activity;

    DailyMenuErrorCallback(MenuOfTheDayFragment owner, SecureHomeActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        // Only the first error is shown, and an empty list throws here.
        ApiError error = errors.get(0);
        MessageUtil.showMessage(activity, error.getMessage());
    }
}
