/*
 * Passes the messaging fragment's input events on to the home activity. Typed text is sent as a
 * private message unless it is empty or made only of spaces, and picked files are only logged.
 */
package app.chat;

import android.net.Uri;
import android.util.Log;

import it.dralefen.messaging.listener.MessageInputListener;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ChatInputListener implements MessageInputListener {
    final ConversationFragment fragment;

    ChatInputListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSent(String input) {
        Log.d("inf","******************************** " + input);
        // Only plain spaces are stripped for this test, and the text is sent unchanged.
        if(!input.replaceAll(" ","").contentEquals(""))
        {
            SecureHomeActivity.sendPrivateMessage(input);
        }
    }

    @Override
    public void onFilePicked(Uri uri) {
        Log.d("inf","******************************** " + uri);
    }
}
