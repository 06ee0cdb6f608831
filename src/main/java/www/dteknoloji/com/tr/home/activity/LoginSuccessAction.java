/*
 * Runs after each successful hub login: it reloads the unread count and, when the back stack is
 * not empty, refreshes whichever chat screen is current so it catches up after reconnecting.
 */
package www.dteknoloji.com.tr.home.activity;

import android.support.v4.app.Fragment;

import app.chat.ChatListFragment;
import app.chat.ConversationFragment;

import microsoft.aspnet.signalr.client.Action;

class LoginSuccessAction implements Action<Void> {
    final ConnectRunnable connectRunnable;

    LoginSuccessAction(ConnectRunnable connectRunnable) {
        this.connectRunnable = connectRunnable;
    }

    @Override
    public void run(final Void nothing) {

        SecureHomeActivity.loadUnreadCount(SecureHomeActivity.token);
        // With an empty back stack, only the unread count is reloaded.
        if (connectRunnable.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            final Fragment homeFragment = connectRunnable.activity.getCurrentFragment();
            if (homeFragment != null && homeFragment instanceof ConversationFragment) {
                // The conversation reloads for selectedUserId, the user whose chat was last
                // opened.
                SecureHomeActivity.loadLastConversations(SecureHomeActivity.selectedUserId);
            }
            if (homeFragment != null && homeFragment instanceof ChatListFragment) {
                SecureHomeActivity.loadOldMessagingUsers();
            }
        }


    }

}
