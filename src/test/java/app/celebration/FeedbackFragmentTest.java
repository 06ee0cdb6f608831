/*
 * Tests the feedback screen end to end. Sending with no text shows the empty-field message and
 * stores nothing. Real text shows the success message, clears the field and stores one feedback
 * record with the text and type 1.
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
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest extends HomeTest {

    @Test
    public void emptyTextIsRefusedAndSentTextIsStoredAsType1ConfirmedAndCleared() {
        MenuScreens.open(home, R.id.menu_feedback, FeedbackFragment.class);
        TextView text = home.findViewById(R.id.feedback_text_send);
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.common_empty_space), MenuScreens.dialog());
        // The backend has no feedback key at all until the first accepted send.
        assertFalse(backend.data().has("feedback"));

        text.setText("Otopark girişine gölgelik yapılabilir.");
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.common_button_success), MenuScreens.dialog());
        assertEquals("", text.getText().toString());
        // The first and only stored record must carry the exact typed text and feedbackType 1.
        JsonObject stored = backend.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Otopark girişine gölgelik yapılabilir.", stored.get("content").getAsString());
        assertEquals(1, stored.get("feedbackType").getAsInt());
    }
}
