package it.dralefen.messaging.listener;

import android.net.Uri;

/**
 * Told what the user sends from DralefenMessagingFragment: a typed text, or a picked file.
 */
public interface MessageInputListener {
    void onTextSent(String input);

    void onFilePicked(Uri uri);
}
