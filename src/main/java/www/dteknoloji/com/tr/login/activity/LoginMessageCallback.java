/*
 * Error callback shared by both login requests. The message of the first ApiError in the list goes
 * to showMessage, so a null or empty message hides the message view.
 */
package www.dteknoloji.com.tr.login.activity;

import java.util.List;

import app.home.ui.Callbacks;
import app.network.model.ApiError;

/**
 * Shows the first error of a failed login request.
 */
class LoginMessageCallback implements Callbacks.ErrorCallback2 {
    final LoginActivity activity;

    LoginMessageCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ApiError> errors) {
        activity.showMessage(errors.get(0).getMessage());
    }
}
