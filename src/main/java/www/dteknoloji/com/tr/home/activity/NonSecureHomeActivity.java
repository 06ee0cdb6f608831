/*
 * With a stored token, the server checks it through a RequestBuilder whose headers carry a channel
 * type and the app version. SecureHomeRedirectCallback handles success and LoginErrorCallback
 * handles failure; either one starts the next screen in a cleared task. Without a token, login
 * opens at once. An actionType extra from the launching intent is passed on as dest, so a
 * notification can pick the screen that the secure home opens.
 */
package www.dteknoloji.com.tr.home.activity;

import android.content.Intent;
import android.os.Bundle;

import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.mobile.daily.core.common.intent.IntentBuilder;
import app.user.request.TokenRequest;

import java.util.HashMap;
import java.util.Map;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.login.activity.LoginActivity;

/**
 * Checks the stored access token, with the app's version, and opens the secure home or the login screen.
 *
 */
public class NonSecureHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_nonsecure);

        final Map<String, String> additionalParameters = new HashMap<>();

        final int channelType = 1;
        additionalParameters.put("channelType", Integer.toString(channelType));
        final String currentVersion = "1.0.2";
        additionalParameters.put("currenVersion", currentVersion);

        checkToken(additionalParameters);
    }

    protected void checkToken(final Map<String, String> additionalParameters) {
        final SessionStore store = SessionStore.getInstance(getApplicationContext());
        final String myToken = store.getToken();

        // StringUtils.isEmpty treats both null and "" as no token, so either one goes straight to
        // login.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(myToken)) {
            final TokenRequest tokenRequest = new TokenRequest();

            tokenRequest.setToken(myToken);
            // dest stays empty unless the launching intent carries an actionType extra;
            // SecureHomeRedirectCallback forwards notification extras only when dest is non-empty.
            String dest = "";
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("actionType") != null){
                dest = getIntent().getExtras().getString("actionType");
            }

            // The check is typed to an Integer result, but its value is ignored; only success or
            // failure decides the next screen.
            final RequestBuilder<Integer> requestBuilder = new RequestBuilder<>("Authentication/CheckAccessToken",Integer.class);
            requestBuilder.setMode(OverlayMode.CONTENT);
            requestBuilder.setBody(tokenRequest);
            // The version parameters go as headers, so the server can answer an old version with a forced update.
            requestBuilder.setHeaders(additionalParameters);
            requestBuilder.setCallback(new SecureHomeRedirectCallback(this, dest));
            // With caching off, every launch asks the server again instead of reusing an earlier
            // answer.
            requestBuilder.setCacheEnabled(false);
            requestBuilder.setErrorCallback(new LoginErrorCallback(this));

            requestBuilder.send();
        }
        else {
            final Intent intent = new IntentBuilder(this, LoginActivity.class).build();
            // Clearing the task means back from login does not return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
        }
    }

    @Override
    protected boolean hasToolbar() { return false; }
}
