/*
 * Tests the birthday list reached from the celebrations summary. Each row expands into a message
 * box, and only one box is open at a time. A typed message goes to the fake backend with sender
 * and recipient ids and is confirmed by a dialog. setUp opens the summary, taps the birthday area
 * and waits for the list's two rows, so every test starts from there.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class CelebrationFragmentTest extends HomeTest {

    private ListView list;

    @Before
    public void setUp() {
        MenuScreens.open(home, R.id.menu_celebrations, CelebrationSummaryFragment.class);
        TestApp.waitUntil(() -> home.findViewById(R.id.birthday_celebration_clickable_area).isShown());
        home.findViewById(R.id.birthday_celebration_clickable_area).performClick();
        TestApp.waitUntil(() -> TestApp.shown(home) instanceof CelebrationFragment);
        list = home.findViewById(R.id.celebration_message_list);
        TestApp.waitUntil(() -> list.getChildCount() == 2);
    }

    /**
     * Clicks a row as the list itself would, then runs the main looper until idle, so the
     * resulting open or close has finished before the next assertion.
     */
    private void tap(int row) {
        list.performItemClick(list.getChildAt(row), row, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A row counts as open when its second clickable area is on screen.
     */
    private boolean open(int row) {
        return list.getChildAt(row).findViewById(R.id.celebration_message_clickable_area2).isShown();
    }

    /**
     * Reads the newest stored message while holding the backend's monitor, as other edits of
     * backend data in these tests do, and polling callers may run it many times.
     */
    private JsonObject lastMessage() {
        synchronized (backend) {
            JsonArray all = backend.data().getAsJsonArray("messages");
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    @Test
    public void aCongratulationGoesThroughTheHubToThatPersonAndIsConfirmed() {
        // Row 1 is Zeynep Kaya with the birthday icon; her message is later expected to be stored
        // with recipient id 3.
        assertEquals("Zeynep Kaya", text(list.getChildAt(1), R.id.celebration_message_text1));
        ImageView type = list.getChildAt(1).findViewById(R.id.celebration_message_type_image);
        assertEquals(R.drawable.dogumgunu, shadowOf(type.getDrawable()).getCreatedFromResId());

        tap(1);
        assertTrue(open(1));
        TextView input = list.getChildAt(1).findViewById(R.id.celebration_send_message_text);
        input.setText("İyi ki doğdun Zeynep!");
        list.getChildAt(1).findViewById(R.id.celebration_mewssage_send_button).performClick();
        // The confirmation dialog shows and the input clears right after the click. The stored
        // message may arrive later, so it is polled.
        assertEquals("Mesajınız iletilmiştir!", MenuScreens.dialog());
        assertEquals("", input.getText().toString());
        TestApp.waitUntil(() -> lastMessage().get("message").getAsString().equals("İyi ki doğdun Zeynep!"));
        assertEquals(1, lastMessage().get("fromUserId").getAsInt());
        assertEquals(3, lastMessage().get("toUserId").getAsInt());
    }

    @Test
    public void anOpenBoxStillSendsWhenTheListComesBackFromAnotherTab() {
        tap(1);
        // Going to the contacts tab and coming back with back rebuilds the list's views, so list
        // is looked up again and its rows are awaited.
        home.findViewById(R.id.tab_bottom_contacts).performClick();
        TestApp.waitUntil(() -> !(TestApp.shown(home) instanceof CelebrationFragment));
        home.onBackPressed();
        TestApp.waitUntil(() -> TestApp.shown(home) instanceof CelebrationFragment);
        list = home.findViewById(R.id.celebration_message_list);
        TestApp.waitUntil(() -> list.getChildCount() == 2);
        // Row 1 is still open after the round trip, and its box can still send.
        assertTrue(open(1));
        ((TextView) list.getChildAt(1).findViewById(R.id.celebration_send_message_text)).setText("Tebrikler!");
        list.getChildAt(1).findViewById(R.id.celebration_mewssage_send_button).performClick();
        assertEquals("Mesajınız iletilmiştir!", MenuScreens.dialog());
    }

    @Test
    public void theListAndItsIconOutliveRotation() {
        // recreate rebuilds the activity as a rotation would; home and list must be fetched from
        // the new activity.
        app.recreate();
        home = app.get();
        list = home.findViewById(R.id.celebration_message_list);
        TestApp.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Zeynep Kaya", text(list.getChildAt(1), R.id.celebration_message_text1));
        ImageView type = list.getChildAt(1).findViewById(R.id.celebration_message_type_image);
        assertEquals(R.drawable.dogumgunu, shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneBoxOpensAtATimeATapClosesItAndEmptyTextSendsNothing() {
        // Opening row 1 right after row 0 must leave row 0 closed.
        tap(0);
        tap(1);
        assertFalse(open(0));
        assertTrue(open(1));
        // Sending with an empty input must show no dialog; idling the looper first gives any
        // dialog that would be posted a chance to appear.
        list.getChildAt(1).findViewById(R.id.celebration_mewssage_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping the open row a second time closes it.
        tap(1);
        assertFalse(open(1));
    }
}
