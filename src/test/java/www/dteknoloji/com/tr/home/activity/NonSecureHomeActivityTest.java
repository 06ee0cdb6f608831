/*
 * Checks the launcher's version gate. With a token already stored, the launcher starts the secure
 * home while the app meets the server's minimum version. Once the backend's minimum is raised, it
 * starts ForceUpdateActivity instead. That screen shows the backend's update message, and its
 * button fires a VIEW intent for the backend's application URL.
 */
package www.dteknoloji.com.tr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.common.activity.ForceUpdateActivity;

@RunWith(RobolectricTestRunner.class)
public class NonSecureHomeActivityTest extends BackendTest {

    @Before
    public void setUp() {
        // Stores a token issued for user 1 before any launcher is built, as a finished login
        // would.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).saveToken(backend.issueToken(1));
    }

    @Test
    public void versionAtMinimumOpensHomeAndBelowItOpensForceUpdateWithServerMessage() {
        Intent home = TestApp.started(Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get());
        assertEquals(SecureHomeActivity.class.getName(), home.getComponent().getClassName());

        // Editing the live backend data affects only the second launch, which must now fail the
        // version check.
        backend.data().getAsJsonObject("minimumVersion").addProperty("1", "1.1.0");
        Intent update = TestApp.started(Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get());
        assertEquals(ForceUpdateActivity.class.getName(), update.getComponent().getClassName());

        // Building the screen with the launcher's own intent gives it whatever that intent
        // carries.
        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, update).setup().get();
        String message = backend.data().getAsJsonObject("update").get("updateMessage").getAsString();
        assertEquals(message, text(screen, R.id.force_update_text));
        screen.findViewById(R.id.force_update_button).performClick();
        // Read straight away, without TestApp.started, so the click must already have started the
        // activity by the time performClick returns.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(backend.data().getAsJsonObject("update").get("applicationUrl").getAsString(), store.getDataString());
    }
}
