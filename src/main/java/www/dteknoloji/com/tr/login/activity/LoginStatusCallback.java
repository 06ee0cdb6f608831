/*
 * Maps the integer answer of the login request to one of four outcomes: the code step, or one of
 * three localized messages shown through showMessage.
 */
package www.dteknoloji.com.tr.login.activity;

import app.home.ui.Callbacks;
import app.user.model.LoginStatus;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Reads the answer of Authentication/Login as a LoginStatus index. Success means the SMS code was
 * sent.
 */
class LoginStatusCallback implements Callbacks.ResultCallback<Integer> {
    final LoginActivity activity;

    LoginStatusCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        // fromIndex turns the raw number into the enum, and the branches below compare constants
        // with ==.
        LoginStatus status = LoginStatus.fromIndex(result);
        if (status == LoginStatus.Success) {
            activity.showCodeStep();
        } else if (status == LoginStatus.UserNotFound) {
            activity.showMessage(activity.getString(R.string.login_status_usernotfound));
        } else if (status == LoginStatus.BlockUser) {
            activity.showMessage(activity.getString(R.string.login_status_blockuser));
        } else {
            activity.showMessage(activity.getString(R.string.login_status_error));
        }
    }
}
