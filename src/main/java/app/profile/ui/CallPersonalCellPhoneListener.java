/*
 * Reads the private number from the hosting fragment at tap time.
 */
package app.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the shown private phone number.
 */
class CallPersonalCellPhoneListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    CallPersonalCellPhoneListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the dialer with the number; the user still places the call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.personalPhoneNumber.getText().toString())));
    }
}
