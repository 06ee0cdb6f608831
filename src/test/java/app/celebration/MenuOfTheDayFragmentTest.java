/*
 * Opens the lunch menu from the main menu. It checks that five dishes from the fake backend fill
 * the first five text boxes in order and are visible, while the sixth box's holder stays hidden.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class MenuOfTheDayFragmentTest extends HomeTest {

    @Test
    public void todaysDishesFillTheBoxesAndOnlyAFifthDishShowsTheFifthBox() {
        MenuScreens.open(home, R.id.menu_lunchmenu, MenuOfTheDayFragment.class);
        // The fifth box's holder becoming visible marks that the day's data has been bound, so the
        // checks below read the final texts.
        TestApp.waitUntil(() -> home.findViewById(R.id.menu_holder_31).isShown());
        String[] dishes = {"Mercimek Çorbası", "Izgara Köfte", "Pirinç Pilavı", "Çoban Salata", "Sütlaç"};
        int[] boxes = {R.id.menu_text_11, R.id.menu_text_12, R.id.menu_text_21, R.id.menu_text_22, R.id.menu_text_31};
        for (int i = 0; i < boxes.length; i++) {
            TextView box = home.findViewById(boxes[i]);
            // Texts are trimmed before comparing, so padding around a dish name does not fail the
            // check.
            assertEquals(dishes[i], box.getText().toString().trim());
            assertTrue(box.isShown());
        }
        assertFalse(home.findViewById(R.id.menu_holder_32).isShown());
    }
}
