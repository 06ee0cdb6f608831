/*
 * Robolectric tests of the secure home screen, run on the `home` activity inherited from HomeTest.
 * They check back-press handling from a pushed menu screen through the root exit warning and its
 * two-second window, that the home opens quickly while the chat hub's socket accepts but never
 * replies, and that a notification intent naming an unknown bulletin shows the server's error.
 */
package www.dteknoloji.com.tr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.shown;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import app.home.fragment.HomePageFragment;
import app.home.fragment.MenuFragment;
import app.home.ui.OverlayMode;
import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class SecureHomeActivityTest extends HomeTest {

    @Test
    public void backPopsAScreenThenAtRootWarnsFirstAndLeavesOnSecondPressWithinTwoSeconds() {
        // a whole-window overlay that has gone no longer holds back presses
        home.showOverlay(OverlayMode.WINDOW);
        home.hideOverlay(null);
        home.findViewById(R.id.tab_bottom_more).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof MenuFragment);
        home.onBackPressed();
        TestApp.waitUntil(() -> shown(home) instanceof HomePageFragment);
        // Popping from the menu back to the home page must not count as the first exit press, so
        // no toast has been shown yet.
        assertNull(ShadowToast.getLatestToast());

        String warning = home.getString(R.string.double_press_toexit_app);
        home.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Advancing the main looper by 2.1 s lets the two-second window lapse, so the next press
        // warns again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clearing the toasts makes the next assertion prove that a fresh warning was shown, not
        // the old one.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press inside the window finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void opensAtOnceWhileTheChatHubDoesNotAnswer() throws IOException {
        // A socket bound to a free port queues TCP connections in the OS backlog, but nothing
        // reads from them or replies, so a hub client pointed here just waits.
        try (ServerSocket silentHub = new ServerSocket(0)) {
            System.setProperty("signalr.hub.url", "http://127.0.0.1:" + silentHub.getLocalPort() + "/signalr");
            long start = System.currentTimeMillis();
            SecureHomeActivity opened = TestApp.openHome(backend, 1, new Intent()).get();
            // Opening must take under five seconds, so the home screen's first page cannot wait on
            // the silent hub.
            assertTrue(System.currentTimeMillis() - start < 5000);
            assertTrue(shown(opened) instanceof HomePageFragment);
        }
    }

    @Test
    public void notificationTapWhileOpenForAnUnknownBulletinShowsTheServerError() {
        // a tap while the home is open arrives as a new intent
        home.onNewIntent(new Intent().putExtra("directedFragment", "2").putExtra("directedId", "999"));
        // The shown Endpoints code gives this business error when no bulletin has the requested
        // id.
        assertEquals("Bülten bulunamadı.", MenuScreens.dialog());
    }
}
