/*
 * On a successful token check, opens SecureHomeActivity as a fresh task; the Integer result is
 * ignored.
 */
package www.dteknoloji.com.tr.home.activity;

import android.content.Intent;
import android.util.Log;

import app.home.ui.Callbacks;
import app.mobile.daily.core.common.intent.IntentBuilder;

class SecureHomeRedirectCallback implements Callbacks.ResultCallback<Integer> {
    final NonSecureHomeActivity activity;
    final String actionType;

    SecureHomeRedirectCallback(NonSecureHomeActivity activity, String actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }
    @Override
    public void onResult(Integer nothing) {
        final Intent intent = new IntentBuilder(activity, SecureHomeActivity.class).build();
        // actionType is the dest from checkToken and is empty without a notification; when it is
        // set, the launching intent's actionType and actionId extras are read again and forwarded
        // as directedFragment and directedId.
        if (!actionType.contentEquals("")) {
            intent.putExtra("directedFragment", activity.getIntent().getExtras().getString("actionType"));
            intent.putExtra("directedId", activity.getIntent().getExtras().getString("actionId"));
        }
        Log.v("Extras DirectedFragment", actionType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }
}
