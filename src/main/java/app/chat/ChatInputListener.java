package app.chat;

import android.net.Uri;
import android.util.Log;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ChatInputListener implements it.dralefen.messaging.a.b_2 {
    final ConversationFragment fragCompanion;

    ChatInputListener(ConversationFragment frag) {
        this.fragCompanion = frag;
    }

    @Override
    public void a(String input) {
        Log.d("inf","******************************** " + input);
        // Input made only of spaces is not sent. Other whitespace, such as tabs or newlines, is
        // not stripped.
        if(!input.replaceAll(" ","").contentEquals(""))
        {
            SecureHomeActivity.sendPrivateMessage(input);
        }
    }

    @Override
    public void a(Uri uri) {
        // A picked URI is only logged; nothing is sent.
        Log.d("inf","******************************** " + uri);
    }
}
