/*
 * Handles the answer to the SMS code check. The session is written first, and then home opens by
 * one of two paths. With no photo URL, home opens at once. Otherwise the photo is downloaded and,
 * if a bitmap comes back, saved as profilePicture.jpg before home opens. A download that yields no
 * bitmap still opens home. A failed check shows the server's message, or the generic error text
 * when that message is null or empty.
 */
package www.dteknoloji.com.tr.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import app.home.ui.Callbacks;
import app.home.ui.ImageLoadTask;
import app.home.ui.util.ImageSaver;
import app.mobile.daily.core.common.intent.IntentBuilder;
import app.user.model.LoginStatus;
import app.user.response.SmsVerificationResponse;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * On Success stores the token and the user, keeps the user's picture where the toolbar reads it, and
 * opens the secure home; otherwise shows the server's message and stores nothing.
 */
class SmsVerificationCallback implements Callbacks.ResultCallback<SmsVerificationResponse> {
    final LoginActivity activity;

    SmsVerificationCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SmsVerificationResponse result) {
        if (LoginStatus.fromIndex(result.getCheckVerificationSmsCodeResult()) == LoginStatus.Success) {
            // The token and the user are stored before any navigation, so they are already saved
            // when the home activity starts.
            SessionStore.getInstance(activity).saveToken(result.getAuthorizationToken());
            SessionStore.getInstance(activity).saveUser(result.getCurrentUser());
            final String photo = result.getCurrentUser().getPhoto();
            if (photo == null || photo.isEmpty()) {
                openHome();
            } else {
                // openHome is called from onPostExecute, so home starts only after the saving step
                // for the picture has run.
                new ImageLoadTask(null) {
                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        if (bitmap != null) {
                            ImageSaver.save(bitmap, activity, "profilePicture.jpg");
                        }
                        openHome();
                    }
                }.execute(photo);
            }
        } else if (result.getCheckVerificationSmsCodeMessage() != null && !result.getCheckVerificationSmsCodeMessage().isEmpty()) {
            activity.showMessage(result.getCheckVerificationSmsCodeMessage());
        } else {
            activity.showMessage(activity.getString(R.string.login_status_error));
        }
    }

    private void openHome() {
        final Intent intent = new IntentBuilder(activity, SecureHomeActivity.class).build();
        // NEW_TASK together with CLEAR_TASK clears the existing task, so back from home does not
        // lead to the login screen; finish() also ends this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
