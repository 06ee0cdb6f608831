/*
 * Drives the new-idea form, opened from the suggestion intro screen. A send with the gains field
 * still blank shows the empty-field dialog and stores nothing in the fake backend. Once all three
 * fields are filled, a send shows the success dialog and stores a suggestion whose problem and
 * benefit match the typed text.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class IdeaFragmentTest extends HomeTest {

    @Test
    public void newIdeaTileOpensTheFormWhichRefusesAnEmptyFieldAndSavesAFullOne() {
        MenuScreens.open(home, R.id.menu_gotanidea, HaveAnIdeaIntroFragment.class);
        home.findViewById(R.id.new_idea).performClick();
        // The form arrives through a fragment change, so the wait covers both the form being shown
        // and its send button being inflated.
        TestApp.waitUntil(() -> TestApp.shown(home) instanceof IdeaFragment && home.findViewById(R.id.idea_button_send) != null);
        ((TextView) home.findViewById(R.id.idea_problem_text)).setText("Toplantı odaları hep dolu");
        ((TextView) home.findViewById(R.id.idea_solution_text)).setText("Rezervasyon ekranı");
        home.findViewById(R.id.idea_button_send).performClick();
        assertEquals(home.getString(R.string.common_empty_space), MenuScreens.dialog());
        // The absent key proves the refused send wrote nothing to the backend's storage.
        assertFalse(backend.data().has("suggestions"));

        ((TextView) home.findViewById(R.id.idea_gains_text)).setText("Zaman kazancı");
        home.findViewById(R.id.idea_button_send).performClick();
        assertEquals(home.getString(R.string.page_overtime_success), MenuScreens.dialog());
        // Only one suggestion has been sent, so it is the first array element. The gains field is
        // stored under the key benefit.
        JsonObject stored = backend.data().getAsJsonArray("suggestions").get(0).getAsJsonObject();
        assertEquals("Toplantı odaları hep dolu", stored.get("problem").getAsString());
        assertEquals("Zaman kazancı", stored.get("benefit").getAsString());
    }
}
