/*
 * Reads the office number from the hosting fragment at tap time.
 */
package app.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the shown office number.
 */
class CallCorporateOfficePhoneListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    CallCorporateOfficePhoneListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the dialer; no call starts until the user confirms it.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.officePhone.getText().toString())));
    }
}
