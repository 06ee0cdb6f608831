/*
 * Reports a failed lottery request by showing the message of the first ApiError on the given
 * activity.
 */
package app.celebration;

import java.util.List;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class LotteryErrorCallback implements Callbacks.ErrorCallback2 {
    final CoffeeLotteryFragment owner;
    final SecureHomeActivity activity;

    LotteryErrorCallback(final CoffeeLotteryFragment owner, SecureHomeActivity activity) {

        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResult(final List<ApiError> list) {
        // An empty list makes get(0) throw, and any errors after the first are not shown.
        MessageUtil.showMessage(activity, list.get(0).getMessage());
    }
}
