package app.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a mail app addressed to the shown corporate e-mail.
 */
class SendEmailListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    SendEmailListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.email.getText().toString())));
    }
}
