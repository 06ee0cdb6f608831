/*
 * Tests the career openings list against the fake backend. One test checks row height when titles
 * wrap. The other follows the flow from the list to the detail screen, then the application form,
 * and back, and checks that the application is stored in the backend's data.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class CareerFragmentTest extends HomeTest {

    @Before
    public void setUp() {
        home.addFragment(CareerFragment.newInstance(), R.id.home_fragment_container);
    }

    /**
     * Waits until the list view exists and holds two child rows, then returns it; later tests call
     * it again to wait for the list to reload.
     */
    private ListView openings() {
        TestApp.waitUntil(() -> home.findViewById(R.id.celebration_message_list) != null
                && ((ListView) home.findViewById(R.id.celebration_message_list)).getChildCount() == 2);
        return home.findViewById(R.id.celebration_message_list);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps as on a device
    public void listTallEnoughForEveryRowWhenTitlesWrap() {
        // The titles of both careers become forty repeated words, long enough to wrap over several
        // lines.
        for (int i = 0; i < 2; i++) {
            backend.data().getAsJsonArray("careers").get(i).getAsJsonObject().addProperty("title", "Geliştirici ".repeat(40));
        }
        ListView list = openings();
        View row = list.getChildAt(0);
        // The wrapped title must be taller than two single-line date views. The list's height must
        // also be at least the sum of both row heights, so neither row is cut off.
        assertTrue(row.findViewById(R.id.career_job_title).getHeight() > 2 * row.findViewById(R.id.career_expiration_date).getHeight());
        assertTrue(list.getLayoutParams().height >= list.getChildAt(0).getHeight() + list.getChildAt(1).getHeight());
    }

    @Test
    public void openingsListThenDetailThenApplicationIsStoredAndListReturns() {
        ListView list = openings();
        assertEquals("Kıdemli Android Geliştirici", text(list.getChildAt(0), R.id.career_job_title));
        assertEquals("30.06.2024", text(list.getChildAt(0), R.id.career_expiration_date));

        // Clicks the second row (position 1); the detail screen must then show that opening's
        // title, location and date.
        list.performItemClick(list.getChildAt(1), 1, 0);
        TestApp.waitUntil(() -> shown(home) instanceof CareerDetailFragment && shown(home).getView() != null);
        assertEquals("İK İş Ortağı", text(home, R.id.career_detail_job_title));
        assertEquals("Ankara", text(home, R.id.career_detail_location));
        assertEquals("31 Mayıs 2024", text(home, R.id.career_detail_expiration_date));

        // The send button on the detail screen opens the application form, where the text is
        // typed.
        home.findViewById(R.id.career_button_send).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof CareerApplicationFragment && shown(home).getView() != null);
        ((TextView) home.findViewById(R.id.career_text_apply)).setText("Beş yıllık İK deneyimim var.");
        home.findViewById(R.id.career_apply_button).performClick();

        // After the application is sent, the app returns to the list, and the two rows are awaited
        // before the success toast is checked.
        TestApp.waitUntil(() -> shown(home) instanceof CareerFragment);
        openings();
        assertEquals(home.getString(R.string.common_button_success), ShadowToast.getTextOfLatestToast());
        // Exactly one application is stored, with the typed text, the title of the chosen opening
        // and user id 1.
        JsonArray stored = backend.data().getAsJsonArray("jobApplications");
        assertEquals(1, stored.size());
        assertEquals("Beş yıllık İK deneyimim var.", stored.get(0).getAsJsonObject().get("applyDescription").getAsString());
        assertEquals("İK İş Ortağı", stored.get(0).getAsJsonObject().get("applyJobTitle").getAsString());
        assertEquals(1, stored.get(0).getAsJsonObject().get("userId").getAsInt());
    }
}
