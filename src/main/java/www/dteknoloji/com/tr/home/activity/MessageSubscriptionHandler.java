package www.dteknoloji.com.tr.home.activity;

import android.support.v4.app.Fragment;

import app.chat.ConversationFragment;
import app.model.UserInfo;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler4;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Hub event "takePrivateMessage" (sender, recipient, text, date). An open conversation shows the
 * message on the UI thread; otherwise only the unread count is asked for again.
 */
class MessageSubscriptionHandler implements SubscriptionHandler4<UserInfo, UserInfo, String, String> {
    final SecureHomeActivity activity;

    MessageSubscriptionHandler(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(UserInfo fromUser, UserInfo toUser, String text, String date) {
        final Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        if (current instanceof ConversationFragment) {
            activity.runOnUiThread(new PrivateMessageRunnable(this, fromUser, (ConversationFragment) current, text, date));
        } else {
            SecureHomeActivity.loadUnreadCount(SecureHomeActivity.token);
        }
    }
}
