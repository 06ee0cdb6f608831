/*
 * Robolectric tests of the one-to-one conversation screen against the test backend and chat hub,
 * using the `home`, `app` and `backend` set up by HomeTest. Besides the app, a second hub client
 * can sign in as another user. It stores the text of each private message it receives in
 * `received`, so a test can confirm that a message sent from the screen left the device. It can
 * also send messages back through the hub. Tests open the conversation from a chat row, from a
 * profile, or directly. Each then waits through `bubbles` until the screen shows the expected
 * number of messages.
 */
package app.chat;

import static app.chat.ChatListFragmentTest.chatRows;
import static org.junit.Assert.assertEquals;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.home.fragment.HomePageFragment;
import app.model.UserInfo;
import app.profile.ui.OtherProfileFragment;
import it.dralefen.messaging.model.ChatMessage;
import it.dralefen.messaging.model.MessageSide;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest extends HomeTest {

    /**
     * Hub callbacks add to this list from the connection's thread while the test thread reads it
     * inside waitUntil, so a copy-on-write list is used.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    /** Another user as a second client of the hub; what reaches it is collected in received. */
    private HubProxy signIn(String token) throws Exception {
        HubConnection connection = new HubConnection("");
        HubProxy hub = connection.createHubProxy("dMobileChatHub");
        // The handler is registered before the connection starts, so no early message is missed.
        // Of its four arguments (two UserInfo, then text and date as strings), only the text is
        // kept.
        hub.on("takePrivateMessage", (from, to, text, date) -> received.add(text), UserInfo.class, UserInfo.class, String.class, String.class);
        // Both calls block on their futures. The connection is up and the login has been answered
        // before any test invokes a hub method as this user.
        connection.start(null).get();
        hub.invoke("loginSignalR", token).get();
        return hub;
    }

    /** The conversation's bubbles once it is on screen with that many. */
    private static ListView bubbles(SecureHomeActivity home, int count) {
        // The fragment must be on screen before its list is looked up; otherwise findViewById
        // finds nothing to wait on.
        TestApp.waitUntil(() -> shown(home) instanceof ConversationFragment);
        ListView list = home.findViewById(R.id.dralefen_messages);
        // Messages load asynchronously, so the count is polled. A count of 0 is valid and matches
        // a conversation with no history.
        TestApp.waitUntil(() -> list.getAdapter().getCount() == count);
        return list;
    }

    private void openWithMehmet() {
        // Opens the conversation with user 2 directly, with that user's picture served from the
        // test backend's port and the name used as the toolbar title.
        SecureHomeActivity.openDirectedConversation(2, "http://127.0.0.1:" + backend.port() + "/files/user2.png", "Mehmet Demir");
    }

    private static void assertBubble(ListView list, int position, MessageSide side, String text) {
        // Reads the model item from the adapter rather than a row view, so the check does not
        // depend on which rows have been laid out.
        ChatMessage bubble = (ChatMessage) list.getAdapter().getItem(position);
        assertEquals(side, bubble.getSide());
        assertEquals(text, bubble.getText());
    }

    @Test
    public void chatRowOpensConversationAndLeavingRestoresToolbar() {
        home.findViewById(R.id.tab_bottom_chat).performClick();
        RecyclerView rows = chatRows(home, 1);
        // The chat list holds one row, the conversation with user 2, which the fixture loads with
        // three messages.
        rows.getChildAt(0).performClick();
        ListView list = bubbles(home, 3);
        TextView title = home.findViewById(R.id.toolbar_chat_conversation_name);
        assertEquals("Mehmet Demir", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // While a conversation is open, the toolbar replaces the logo with the other user's name
        // and picture.
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_logo).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_other_profilepic).getVisibility());
        assertBubble(list, 0, MessageSide.LOCAL_USER, "Merhaba Mehmet Bey, toplantı saat kaçta?");
        assertBubble(list, 1, MessageSide.EXTERNAL_USER, "Saat 14:00'te, 3. kattaki salonda.");

        // Tapping the toolbar picture opens the other user's profile, and the toolbar returns to
        // its logo.
        home.findViewById(R.id.toolbar_other_profilepic).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof OtherProfileFragment);
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_logo).getVisibility());
        home.onBackPressed();
        // Going back pops the profile. Waiting for all three bubbles again ensures the
        // conversation is rebuilt before its title is checked.
        bubbles(home, 3);
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void profileMessageButtonOpensConversationWithThatUser() {
        home.addFragment(OtherProfileFragment.newInstance("3"), R.id.home_fragment_container);
        // The name is awaited so the profile's data has been bound before its button is tapped.
        TestApp.waitUntil(() -> shown(home) instanceof OtherProfileFragment
                && "Zeynep Kaya".equals(text(shown(home).getView(), R.id.profile_username)));
        // On another user's profile, this container is the button that opens a conversation with
        // that user.
        home.findViewById(R.id.profile_edit_button_container).performClick();
        // A conversation with no history shows zero bubbles and still takes its title from the
        // profile.
        bubbles(home, 0);
        assertEquals("Zeynep Kaya", text(home, R.id.toolbar_chat_conversation_name));
    }

    @Test
    public void sentMessageShowsAtOnceAndTheAnswerArrivesLive() throws Exception {
        // The hub client signs in as user 2, the other party of this conversation, so it receives
        // what the app sends.
        String mehmet = backend.issueToken(2);
        HubProxy hub = signIn(mehmet);
        openWithMehmet();
        ListView list = bubbles(home, 3);
        ((EditText) home.findViewById(R.id.dralefen_input)).setText("Geliyorum.");
        home.findViewById(R.id.dralefen_send).performClick();
        // Checked without waiting: the sent text becomes a local bubble as soon as send is tapped,
        // before any reply from the hub.
        assertEquals(4, list.getAdapter().getCount());
        assertBubble(list, 3, MessageSide.LOCAL_USER, "Geliyorum.");
        TestApp.waitUntil(() -> received.contains("Geliyorum."));

        // Sends with user 2's token to user 1. The message must arrive live as a fifth, external
        // bubble without any reload.
        hub.invoke("Call_SendPrivateMessage", mehmet, 1, "Görüşürüz.").get();
        TestApp.waitUntil(() -> list.getAdapter().getCount() == 5);
        assertBubble(list, 4, MessageSide.EXTERNAL_USER, "Görüşürüz.");

        // elsewhere in the app a message only counts on the chat tab
        home.findViewById(R.id.tab_bottom_homepage).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof HomePageFragment);
        hub.invoke("Call_SendPrivateMessage", mehmet, 1, "Bir şey daha.").get();
        TextView number = home.findViewById(R.id.unread_message_count_badge_number);
        TestApp.waitUntil(() -> "2".equals(number.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.unread_message_count_badge).getVisibility());
    }

    @Test
    public void openingConversationMarksItReadAndBadgeGoes() {
        TextView number = home.findViewById(R.id.unread_message_count_badge_number);
        View badge = home.findViewById(R.id.unread_message_count_badge);
        // The backend fixture starts with one unread message, so the badge shows 1 before the
        // conversation is opened.
        TestApp.waitUntil(() -> "1".equals(number.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        openWithMehmet();
        bubbles(home, 3);
        // Opening the conversation marks it read, and the badge is hidden.
        TestApp.waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    /** The system ends the app while a conversation is open and later brings the screen back. */
    @Test
    public void conversationComesBackAfterTheAppWasEnded() throws Exception {
        // User 2 is signed in on the hub only so the final send can be observed.
        signIn(backend.issueToken(2));
        openWithMehmet();
        bubbles(home, 3);
        Bundle saved = new Bundle();
        // Drives the activity through pause, stop, save-state and destroy, with the saved state
        // going into `saved`.
        app.pause().stop().saveInstanceState(saved).destroy();
        // Clearing these static fields and the selected user id leaves only the bundle to rebuild
        // the conversation from, as after the process has been ended.
        for (String name : new String[] {"conversation", "profileUrl", "title"}) {
            TestApp.clearStatic(ConversationFragment.class, name);
        }
        SecureHomeActivity.selectedUserId = 0;

        SecureHomeActivity again = TestApp.restore(saved);
        assertEquals("Mehmet Demir", text(again, R.id.toolbar_chat_conversation_name));
        ListView list = again.findViewById(R.id.dralefen_messages);
        // The restored screen must show the same three messages and title without going through
        // the chat list.
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) again.findViewById(R.id.dralefen_input)).setText("Geliyorum.");
        again.findViewById(R.id.dralefen_send).performClick();
        // A send from the restored screen still reaches user 2, so the conversation's other party
        // survived the restore.
        TestApp.waitUntil(() -> received.contains("Geliyorum."));
    }

    /** While the app is away the user writes from another device; coming back shows it. */
    @Test
    public void comingBackReloadsChatListAndConversation() throws Exception {
        // The token is for user 1, the app's own user, so the hub client acts as that user on
        // another device.
        String elsewhere = backend.issueToken(1);
        HubProxy hub = signIn(elsewhere);
        home.findViewById(R.id.tab_bottom_chat).performClick();
        RecyclerView rows = chatRows(home, 1);

        app.pause().stop();
        // The message is sent while the activity is stopped, so only a reload on coming back can
        // show it.
        hub.invoke("Call_SendPrivateMessage", elsewhere, 2, "Toplantıya geç kalacağım.").get();
        app.restart().resume();
        // After resume, the chat list row's last message must become the text sent while away.
        TestApp.waitUntil(() -> rows.getChildCount() == 1 && "Toplantıya geç kalacağım.".equals(text(rows.getChildAt(0), R.id.chat_last_message)));

        rows.getChildAt(0).performClick();
        // The conversation now holds the fixture's three messages plus the one sent while away.
        bubbles(home, 4);
        app.pause().stop();
        hub.invoke("Call_SendPrivateMessage", elsewhere, 2, "Başlayın.").get();
        app.restart().resume();
        // A message from another device of the app's own user is shown as a local bubble, not an
        // external one.
        assertBubble(bubbles(home, 5), 4, MessageSide.LOCAL_USER, "Başlayın.");
    }
}
