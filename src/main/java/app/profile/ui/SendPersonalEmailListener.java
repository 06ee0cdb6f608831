/*
 * Reads the private address from the hosting fragment at tap time.
 */
package app.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a mail app addressed to the shown private e-mail.
 */
class SendPersonalEmailListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    SendPersonalEmailListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the shown text goes in
        // as is.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.personalEmail.getText().toString())));
    }
}
