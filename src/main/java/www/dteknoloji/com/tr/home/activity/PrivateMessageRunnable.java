/*
 * Handles one incoming private message. If the sender is the user whose conversation is open
 * (selectedUserId), the text and date are appended to that ConversationFragment; otherwise the
 * unread count is reloaded from the hub.
 */
package www.dteknoloji.com.tr.home.activity;

import app.model.UserInfo;
import app.chat.ConversationFragment;

class PrivateMessageRunnable implements Runnable {
    final MessageSubscriptionHandler outer;
    final UserInfo sender;
    final ConversationFragment conversation;
    final String text;
    final String date;

    PrivateMessageRunnable(MessageSubscriptionHandler outer, UserInfo sender, ConversationFragment conversation, String text, String date) {
        this.outer = outer;
        this.sender = sender;
        this.conversation = conversation;
        this.text = text;
        this.date = date;
    }

    @Override
    public void run() {
        if (sender.getUserId() == SecureHomeActivity.selectedUserId) {
            conversation.sendExternalMessage(text, date);
        } else {
            SecureHomeActivity.loadUnreadCount(SecureHomeActivity.token);
        }

    }
}
