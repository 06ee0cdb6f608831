/*
 * Robolectric tests of the SMS login path against the test backend. They cover a start with no
 * stored token, a correct code read back from the backend's SMS record, a wrong code, and a stored
 * token that the server refuses. The askCode helper does the first step for two of the tests: it
 * types the phone number, taps the login button and waits until the SMS code area is visible. Each
 * test then checks the launched intent, the SessionStore contents and, where it applies, the
 * backend's token table.
 */
package www.dteknoloji.com.tr.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.fragment.HomePageFragment;
import app.home.ui.util.GsonProvider;
import app.user.model.UserProfile;
import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.NonSecureHomeActivity;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends BackendTest {

    /**
     * The same number is used to ask for a code and to read that code back from the backend, so
     * the two must match.
     */
    private static final String PHONE = "+905551112233";

    private LoginActivity askCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        login.findViewById(R.id.login_button).performClick();
        // The code request completes asynchronously, so the helper returns only once the SMS code
        // area is visible.
        TestApp.waitUntil(() -> login.findViewById(R.id.login_sms_holder).getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void startWithoutTokenOpensLogin() {
        NonSecureHomeActivity start = Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get();
        // With nothing stored, the start screen's launched intent must target LoginActivity.
        assertEquals(LoginActivity.class.getName(), TestApp.started(start).getComponent().getClassName());
    }

    @Test
    public void smsCodeFromOutboxStoresSessionAndOpensHomeTab() {
        LoginActivity login = askCode();
        ((EditText) login.findViewById(R.id.login_sms_code)).setText(backend.lastSmsCode(PHONE));
        login.findViewById(R.id.login_sms_button).performClick();
        Intent home = TestApp.started(login);
        assertEquals(SecureHomeActivity.class.getName(), home.getComponent().getClassName());

        SessionStore store = SessionStore.getInstance(login);
        // The stored token must map to user 1 in the backend's tokens object, which shows that the
        // session keeps the token the server issued.
        assertEquals(1, backend.data().getAsJsonObject("tokens").get(store.getToken()).getAsInt());
        // The user is stored as JSON and must parse back into a profile whose id is 1.
        assertEquals(1, GsonProvider.getGson().fromJson(store.getUser(), UserProfile.class).getId());

        // The home is built from the exact intent that the login launched, so any extras it
        // carries reach it.
        SecureHomeActivity secure = Robolectric.buildActivity(SecureHomeActivity.class, home).setup().get();
        TestApp.waitUntil(() -> TestApp.shown(secure) instanceof HomePageFragment);
        // The user's picture from the server shows in the toolbar.
        assertNotNull(((ImageView) secure.findViewById(R.id.toolbar_profilepic)).getDrawable());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStoresNothing() {
        LoginActivity login = askCode();
        ((EditText) login.findViewById(R.id.login_sms_code)).setText("000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000");
        login.findViewById(R.id.login_sms_button).performClick();
        TextView message = login.findViewById(R.id.login_message);
        // In the shown Endpoints code, the first and second wrong tries give result 6 with exactly
        // this text. From the third try the text also gives the remaining tries, so this wait
        // holds only for an early miss.
        TestApp.waitUntil(() -> message.getText().toString().equals("Doğrulama kodu hatalı."));
        assertNull(SessionStore.getInstance(login).getToken());
        assertNull(SessionStore.getInstance(login).getUser());
        // A failed check must not launch any activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedStoredTokenOpensLoginWithItsMessage() {
        // The token is saved before the start screen opens, so the screen's token check runs with
        // it.
        SessionStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveToken("expired-token");
        NonSecureHomeActivity start = Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get();
        Intent intent = TestApp.started(start);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The refused token is cleared from the store when the start screen sends the user to
        // login.
        assertNull(SessionStore.getInstance(start).getToken());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView message = login.findViewById(R.id.login_message);
        // The login screen, built from the intent the start screen sent, must show the
        // login-required text and make it visible.
        assertEquals(login.getString(R.string.login_security_loginrequired), message.getText().toString());
        assertTrue(message.isShown());
    }
}
