package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest extends BackendTest {

    @Test
    public void emptyTextIsRefusedAndSentTextIsStoredAsType1ConfirmedAndCleared() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        MenuScreens.open(home, R.id.menu_feedback, FeedbackFragment.class);
        TextView text = home.findViewById(R.id.feedback_text_send);
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.common_empty_space), MenuScreens.dialog());
        assertFalse(backend.data().has("feedback"));

        text.setText("Otopark girişine gölgelik yapılabilir.");
        home.findViewById(R.id.feedback_button_send).performClick();
        assertEquals(home.getString(R.string.common_button_success), MenuScreens.dialog());
        assertEquals("", text.getText().toString());
        JsonObject stored = backend.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Otopark girişine gölgelik yapılabilir.", stored.get("content").getAsString());
        assertEquals(1, stored.get("feedbackType").getAsInt());
    }
}
