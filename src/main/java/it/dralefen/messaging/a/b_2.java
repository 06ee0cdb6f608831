package it.dralefen.messaging.a;

import android.net.Uri;

/**
 * Told what the user sends from DralefenMessagingFragment: a typed text, or a picked file.
 */
public interface b_2 {
    void a(String input);

    void a(Uri uri);
}
