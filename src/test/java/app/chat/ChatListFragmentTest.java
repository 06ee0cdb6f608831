/*
 * Tests the chat list tab against the fake backend for several users. It covers past conversations
 * with an unread badge, a push intent that loads the list from the server without badges, a
 * rebuild after recreate, and the empty text for a user with no chats. It also covers late hub
 * answers while the user is on another tab, and case-insensitive search. chatRows is shared with
 * the directory test and gives the hub a settling second before the rows are counted.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.directory.DirectoryFragment;
import testsupport.BackendTest;
import testsupport.DeviceFilter;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFilter.class)
public class ChatListFragmentTest extends BackendTest {

    /**
     * The chat list's rows once it shows that many and the hub has answered the list's requests: an
     * answer that lands later resets the list, or reopens it over the screen opened from it.
     */
    static RecyclerView chatRows(SecureHomeActivity home, int count) {
        TestApp.waitUntil(() -> shown(home) instanceof ChatListFragment);
        RecyclerView rows = shown(home).getView().findViewById(R.id.layout_chat_employee_recyclerview);
        // The extra second lets late hub answers land before the rows are returned. A row count
        // that matches too early could still be reset afterwards.
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitUntil(() -> System.currentTimeMillis() > settled && rows.getChildCount() == count);
        return rows;
    }

    @Test
    public void chatTabShowsPastConversationsWithUnreadMark() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        home.findViewById(R.id.tab_bottom_chat).performClick();
        View row = chatRows(home, 1).getChildAt(0);
        assertEquals("Mehmet Demir", text(row, R.id.chat_fullname));
        assertEquals("Sunumu da getirmeyi unutmayın lütfen.", text(row, R.id.chat_last_message));
        // The date shows day first, with slashes.
        assertEquals("06/05/2024", text(row, R.id.chat_last_message_date));
        // Only the end of the path is checked, because the start of the URL comes from the fake
        // backend.
        assertTrue(text(row, R.id.chat_profile_url).endsWith("/files/user2.png"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_message_badge).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_new_chat_conversation).getVisibility());
    }

    /** The push opens the list empty, so its rows come from Message/GetUserChatMessage. */
    @Test
    public void chatPushShowsListFromServerWithoutUnreadMarks() {
        // The directedFragment extra set to 1 opens the list straight from the push, without a tab
        // click.
        SecureHomeActivity home = TestApp.home(backend, 2, new Intent().putExtra("directedFragment", "1"));
        RecyclerView rows = chatRows(home, 2);
        assertEquals("Ayşe Yılmaz", text(rows.getChildAt(0), R.id.chat_fullname));
        assertEquals("Zeynep Kaya", text(rows.getChildAt(1), R.id.chat_fullname));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.chat_message_badge).getVisibility());
    }

    /** Turning the phone makes the system build the chat list anew, without the list it was opened with. */
    @Test
    public void turningThePhoneRebuildsTheChatList() {
        ActivityController<SecureHomeActivity> app = TestApp.homeController(backend, 1, new Intent());
        app.get().findViewById(R.id.tab_bottom_chat).performClick();
        chatRows(app.get(), 1);
        // recreate returns the controller, and its get gives the new activity, whose freshly built
        // list must again reach one row.
        chatRows(app.recreate().get(), 1);
    }

    @Test
    public void userWithoutChatsSeesEmptyText() {
        SecureHomeActivity home = TestApp.home(backend, 4, new Intent());
        home.findViewById(R.id.tab_bottom_chat).performClick();
        // Zero rows alone does not prove loading has finished, so the visible empty text is
        // awaited as well.
        chatRows(home, 0);
        View empty = shown(home).getView().findViewById(R.id.empty_list_text);
        TestApp.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void lateListAnswerLeavesUserOnOtherTab() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent().putExtra("directedFragment", "1"));
        chatRows(home, 1);
        home.findViewById(R.id.tab_bottom_contacts).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof DirectoryFragment);
        // the hub answers in order: the list, then the count that marking read changes
        SecureHomeActivity.loadOldMessagingUsers();
        SecureHomeActivity.selectedUserId = 2;
        SecureHomeActivity.markCurrentConversationRead();
        // The hidden badge shows both answers have arrived, so the check below covers the late
        // list answer too.
        TestApp.waitUntil(() -> home.findViewById(R.id.unread_message_count_badge).getVisibility() == View.GONE);
        assertTrue(shown(home) instanceof DirectoryFragment);
    }

    @Test
    public void searchMatchesNameTypedWithCapitals() {
        SecureHomeActivity home = TestApp.home(backend, 2, new Intent());
        home.findViewById(R.id.tab_bottom_chat).performClick();
        RecyclerView rows = chatRows(home, 2);
        SearchView search = shown(home).getView().findViewById(R.id.chat_search);
        search.setQuery("Zeynep", false);
        TestApp.waitUntil(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.chat_fullname).equals("Zeynep Kaya"));
        // A single capital Y must match two rows again.
        TestApp.searchAgain(search, rows, "Y", 2);
    }
}
