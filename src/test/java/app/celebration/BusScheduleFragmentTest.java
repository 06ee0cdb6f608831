/*
 * Checks that picking the transport menu entry hands off to a viewer. The screen starts an
 * ACTION_VIEW intent for the schedule PDF on the backend's host, with "/api/" removed from the
 * base URL.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class BusScheduleFragmentTest extends HomeTest {

    @Test
    public void opensTheScheduleDocument() {
        MenuScreens.open(home, R.id.menu_transportaion, BusScheduleFragment.class);
        // The intent is not recorded at once, so the test polls until a started activity appears.
        TestApp.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent document = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals(backend.baseUrl().replace("/api/", "") + "/files/CmsFileHandler/servis-saatleri.pdf", document.getDataString());
    }
}
