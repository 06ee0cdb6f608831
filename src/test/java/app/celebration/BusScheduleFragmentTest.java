package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BusScheduleFragmentTest extends BackendTest {

    @Test
    public void opensTheScheduleDocument() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        MenuScreens.open(home, R.id.menu_transportaion, BusScheduleFragment.class);
        TestApp.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent document = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals(backend.baseUrl().replace("/api/", "") + "/files/CmsFileHandler/servis-saatleri.pdf", document.getDataString());
    }
}
