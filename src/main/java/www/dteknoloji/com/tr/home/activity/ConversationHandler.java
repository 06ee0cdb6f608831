/*
 * Switches to the UI thread, then updates an open conversation in place or adds a new one; unlike
 * ChatListHandler, it does this whatever tab is selected.
 */
package www.dteknoloji.com.tr.home.activity;

import android.support.v4.app.Fragment;

import app.chat.ConversationFragment;
import app.model.ConversationList;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Hub event "getLastUserMessageConversations": refreshes the conversation on screen, or opens it
 * with the partner chosen in openDirectedConversation.
 */
class ConversationHandler implements SubscriptionHandler1<ConversationList> {
    final SecureHomeActivity activity;

    ConversationHandler(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final ConversationList conversation) {
        // The fragment lookup and the transaction happen inside the runnable, so they see the
        // screen as it is when the main thread runs it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
                if (current instanceof ConversationFragment) {
                    ((ConversationFragment) current).updateMessages(conversation);
                } else {
                    // directedPhotoUrl and directedName are static and read only at this point, so
                    // they must be set before this event is handled.
                    activity.addFragment(ConversationFragment.newInstance(activity, conversation,
                            SecureHomeActivity.directedPhotoUrl, SecureHomeActivity.directedName), R.id.home_fragment_container);
                }
            }
        });
    }
}
