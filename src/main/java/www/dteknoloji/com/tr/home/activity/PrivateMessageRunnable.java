package www.dteknoloji.com.tr.home.activity;

import app.model.UserInfo;
import app.chat.ConversationFragment;

class PrivateMessageRunnable implements Runnable {
    final MessageSubscriptionHandler outer;
    final UserInfo message;
    final ConversationFragment listener;
    final String userId;
    final String text;

    PrivateMessageRunnable(MessageSubscriptionHandler outer, UserInfo message, ConversationFragment listener, String userId, String text) {
        this.outer = outer;
        this.message = message;
        this.listener = listener;
        this.userId = userId;
        this.text = text;
    }

    @Override
    public void run() {
        if (message.getUserId() == SecureHomeActivity.selectedUserId) {
            listener.sendExternalMessage(userId, text);
        } else {
            SecureHomeActivity.loadUnreadCount(SecureHomeActivity.userId);
        }

    }
}
