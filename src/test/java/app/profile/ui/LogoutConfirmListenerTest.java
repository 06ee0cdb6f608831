/*
 * Robolectric test of logging out from the user's own profile. It opens the profile from the
 * toolbar picture, taps logout and confirms the dialog. It then checks that the login screen is
 * started and the stored token cleared. Finally, it checks that a fresh NonSecureHomeActivity also
 * sends the user to login.
 */
package app.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.NonSecureHomeActivity;
import www.dteknoloji.com.tr.login.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutConfirmListenerTest extends HomeTest {

    @Test
    public void confirmedLogoutShowsLoginAndNextStartAsksForLoginAgain() {
        home.findViewById(R.id.toolbar_profilepic).performClick();
        // The logout button belongs to the profile's view, so the test waits for it to exist
        // before tapping.
        TestApp.waitUntil(() -> home.findViewById(R.id.profile_logout_button_container) != null);
        home.findViewById(R.id.profile_logout_button_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), TestApp.started(home).getComponent().getClassName());
        // The token is cleared asynchronously, so its removal is polled.
        TestApp.waitUntil(() -> SessionStore.getInstance(home).getToken() == null);
        // A newly built home screen with no stored token must start the login screen as its next
        // activity.
        Intent next = TestApp.started(Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
