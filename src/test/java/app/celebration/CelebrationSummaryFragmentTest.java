/*
 * Tests the celebrations summary. Each of its five areas shows the first person of its kind, plus
 * a suffix counting the others when there are more, and loads that person's photo. A backend error
 * instead shows its message in a dialog and leaves the areas hidden.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class CelebrationSummaryFragmentTest extends HomeTest {

    @Test
    public void fiveAreasShowTheFirstPersonTheirPhotoAndHowManyMore() {
        MenuScreens.open(home, R.id.menu_celebrations, CelebrationSummaryFragment.class);
        TestApp.waitUntil(() -> home.findViewById(R.id.anniversary_celebration_clickable_area).isShown());
        // Birthday and anniversary use different suffixes, "Kişinin" and "Kişi", for the same
        // single extra person.
        assertEquals("Mehmet Demir ve 1 Kişinin", text(home, R.id.birthday_celebration_text));
        assertEquals("Elif Şahin", text(home, R.id.newbie_celebration_text));
        assertEquals("Can Öztürk", text(home, R.id.baby_celebration_text));
        assertEquals("Ayşe Yılmaz", text(home, R.id.promotion_celebration_text));
        assertEquals("Mehmet Demir ve 1 Kişi", text(home, R.id.anniversary_celebration_text));
        for (int id : new int[] {R.id.birthday_profile_picture, R.id.newbie_profile_picture, R.id.baby_profile_picture,
                R.id.promotion_profile_picture, R.id.anniversary_profile_picture}) {
            // Picasso hands its loaded photos over in batches 200 ms apart, on the paused clock.
            TestApp.waitUntil(() -> {
                // Each poll moves the paused main clock ahead by 50 ms, so a batch 200 ms away
                // arrives within four polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return ((ImageView) home.findViewById(id)).getDrawable() != null;
            });
        }
    }

    @Test
    public void anErrorShowsItsMessageAndNoArea() {
        MenuScreens.menu(home);
        // Adding an empty tokens object under the backend's lock makes the next request fail with
        // the session-expired message.
        synchronized (backend) {
            backend.data().add("tokens", new JsonObject());
        }
        // The menu is already open, so this click sends the first request after the data change.
        home.findViewById(R.id.menu_celebrations).performClick();
        assertEquals("Oturum süreniz doldu. Lütfen tekrar giriş yapın.", MenuScreens.dialog());
        assertFalse(home.findViewById(R.id.birthday_celebration_clickable_area).isShown());
    }
}
