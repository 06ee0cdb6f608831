package www.dteknoloji.com.tr.home.activity;

import android.support.v4.app.Fragment;

import app.chat.ChatListFragment;
import app.chat.ConversationFragment;

import microsoft.aspnet.signalr.client.Action;

class LoginSuccessAction implements Action<Void> {
    final ConnectRunnable activity;

    LoginSuccessAction(ConnectRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void run(final Void nothing) {

        SecureHomeActivity.loadUnreadCount(SecureHomeActivity.token);
        if (activity.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            final Fragment homeFragment = activity.activity.getCurrentFragment();
            if (homeFragment != null && homeFragment instanceof ConversationFragment) {
                SecureHomeActivity.loadLastConversations(SecureHomeActivity.selectedUserId);
            }
            if (homeFragment != null && homeFragment instanceof ChatListFragment) {
                SecureHomeActivity.loadOldMessagingUsers();
            }
        }


    }

}
