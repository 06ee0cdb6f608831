package www.dteknoloji.com.tr.home.activity;

import android.support.v4.app.Fragment;

import app.chat.ChatListFragment;
import app.model.Inbox;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.navigation.BottomNavigation;

/**
 * Hub event "getOldMessagingUserList": refreshes the chat list on screen, or opens it while the chat
 * tab is the chosen one (a late answer does not pull the user back from another tab).
 */
class ChatListHandler implements SubscriptionHandler1<Inbox[]> {
    final SecureHomeActivity activity;

    ChatListHandler(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final Inbox[] inbox) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Inbox[] chats = inbox == null ? new Inbox[0] : inbox;
                final Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
                if (current instanceof ChatListFragment) {
                    ((ChatListFragment) current).setChats(chats);
                } else if (BottomNavigation.selectedTab == 1) {
                    activity.addFragment(ChatListFragment.newInstance(chats, activity), R.id.home_fragment_container);
                }
            }
        });
    }
}
