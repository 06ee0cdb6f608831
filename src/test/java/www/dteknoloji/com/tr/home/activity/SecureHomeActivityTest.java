package www.dteknoloji.com.tr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.celebration.CoffeeLotteryFragment;
import app.chat.ChatListFragment;
import app.home.fragment.HomePageFragment;
import app.home.fragment.MenuFragment;
import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class SecureHomeActivityTest extends BackendTest {

    private static Fragment shown(SecureHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    @Test
    public void backPopsAScreenThenAtRootWarnsFirstAndLeavesOnSecondPressWithinTwoSeconds() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        home.findViewById(R.id.tab_bottom_more).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof MenuFragment);
        home.onBackPressed();
        TestApp.waitUntil(() -> shown(home) instanceof HomePageFragment);
        assertNull(ShadowToast.getLatestToast());

        String warning = home.getString(R.string.double_press_toexit_app);
        home.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationActionTypesOpenChatListLotteryOrShowUnknownBulletinError() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent().putExtra("directedFragment", "1"));
        assertTrue(shown(home) instanceof ChatListFragment);

        // a tap while the home is open arrives as a new intent
        home.onNewIntent(new Intent().putExtra("directedFragment", "99").putExtra("directedId", "7"));
        TestApp.waitUntil(() -> shown(home) instanceof CoffeeLotteryFragment);
        TextView code = home.findViewById(R.id.coffee_code);
        TestApp.waitUntil(() -> code.getText().length() == 6);

        home.onNewIntent(new Intent().putExtra("directedFragment", "2").putExtra("directedId", "999"));
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Bülten bulunamadı.", message.getText().toString());
    }
}
