/*
 * Handles a failed access-token check from NonSecureHomeActivity: it clears the stored token, then
 * opens the login screen as a new task, passing an error message to show.
 */
package www.dteknoloji.com.tr.home.activity;

import android.content.Intent;

import java.util.List;

import app.home.ui.Callbacks;
import app.mobile.daily.core.common.intent.IntentBuilder;
import app.network.model.ApiError;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.login.activity.LoginActivity;

class LoginErrorCallback implements Callbacks.ErrorCallback2 {
    final NonSecureHomeActivity activity;

    LoginErrorCallback(NonSecureHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(List<ApiError> errors) {
        SessionStore.getInstance(activity.getApplicationContext()).clearToken();


        final Intent intent = new IntentBuilder(activity, LoginActivity.class).build();

        // A single error with id "0" gets the local login-required text, and anything else shows
        // the first error's message, so errors needs at least one entry.
        if (errors.size() == 1 && "0".equals(errors.get(0).getId())) {
            intent.putExtra("ERRORMESSAGE", activity.getResources().getString(R.string.login_security_loginrequired));
        }
        else {
            intent.putExtra("ERRORMESSAGE", errors.get(0).getMessage());
        }

        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from login does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }
}
