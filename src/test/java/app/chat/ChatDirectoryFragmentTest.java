package app.chat;

import static app.chat.ChatListFragmentTest.shown;
import static app.chat.ChatListFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatDirectoryFragmentTest extends BackendTest {

    @Test
    public void newChatListsEveryoneButMeSearchableAndOpensConversation() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        home.findViewById(R.id.tab_bottom_chat).performClick();
        ChatListFragmentTest.chatRows(home);
        home.findViewById(R.id.toolbar_new_chat_conversation).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof ChatDirectoryFragment);
        RecyclerView rows = shown(home).getView().findViewById(R.id.layout_chat_directory_employee_recyclerview);
        TestApp.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        assertEquals("Mehmet Demir", text(rows.getChildAt(0), R.id.directory_fullname));

        ((SearchView) shown(home).getView().findViewById(R.id.chat_directory_search)).setQuery("KAYA", false);
        TestApp.waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof ConversationFragment);
        assertEquals("Zeynep Kaya", ((TextView) home.findViewById(R.id.toolbar_chat_conversation_name)).getText().toString());
    }
}
