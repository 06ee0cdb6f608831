/*
 * Opens the new-chat directory from the chat tab with DeviceFilter installed as a shadow. It
 * checks that the adapter holds four people, narrows them with a search, and opens a conversation
 * with the tapped person.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.DeviceFilter;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFilter.class)
public class ChatDirectoryFragmentTest extends HomeTest {

    @Test
    public void newChatListsEveryoneButMeSearchableAndOpensConversation() {
        home.findViewById(R.id.tab_bottom_chat).performClick();
        // Letting the chat list settle first keeps a late list answer from reopening the list over
        // the directory.
        ChatListFragmentTest.chatRows(home, 1);
        home.findViewById(R.id.toolbar_new_chat_conversation).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof ChatDirectoryFragment);
        RecyclerView rows = shown(home).getView().findViewById(R.id.layout_chat_directory_employee_recyclerview);
        TestApp.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        assertEquals("Mehmet Demir", text(rows.getChildAt(0), R.id.directory_fullname));

        SearchView search = shown(home).getView().findViewById(R.id.chat_directory_search);
        search.setQuery("e", false);
        // A lowercase e leaves three of the four people. searchAgain then applies KAYA and expects
        // one match, which shows the search ignores case.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        TestApp.searchAgain(search, rows, "KAYA", 1);
        // The tapped row's person becomes the title in the conversation toolbar.
        rows.getChildAt(0).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof ConversationFragment);
        assertEquals("Zeynep Kaya", text(home, R.id.toolbar_chat_conversation_name));
    }
}
