/*
 * Covers the overtime screen. Once its parameter has loaded, the menu-list link opens a backend
 * file URL in a view intent. A blank dinner choice is refused with the empty-field dialog. A
 * filled one shows the success dialog and is stored in the fake backend as feedback of type 3.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class OvertimeFragmentTest extends HomeTest {

    @Test
    public void menuListLinkOpensAndADinnerChoiceIsSentAsType3WhileBlankIsRefused() {
        OvertimeFragment screen = MenuScreens.open(home, R.id.menu_overtime, OvertimeFragment.class);
        // parameterValue is filled from a backend answer. Waiting until it is non-empty keeps the
        // link click from racing that load.
        TestApp.waitUntil(() -> !screen.parameterValue.isEmpty());
        home.findViewById(R.id.overtime_menu_list).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(backend.baseUrl().replace("/api/", "") + "/files/CmsFileHandler/mesai-yemek-menusu.pdf", link.getDataString());

        TextView text = home.findViewById(R.id.feedback_text_send);
        // Text made only of spaces counts as empty, so the send is refused and no feedback key is
        // written.
        text.setText("   ");
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.common_empty_space), MenuScreens.dialog());
        assertFalse(backend.data().has("feedback"));

        text.setText("Izgara tavuk");
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.overtime_info_successfull_update), MenuScreens.dialog());
        JsonObject stored = backend.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Izgara tavuk", stored.get("content").getAsString());
        // A dinner choice is stored with feedbackType 3, the type this screen sends.
        assertEquals(3, stored.get("feedbackType").getAsInt());
    }
}
