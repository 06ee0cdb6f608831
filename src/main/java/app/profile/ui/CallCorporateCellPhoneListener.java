/*
 * Reads the number from the hosting fragment at tap time.
 */
package app.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the shown corporate mobile number.
 */
class CallCorporateCellPhoneListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    CallCorporateCellPhoneListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the dialer with the number; the user still places the call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.cellPhone.getText().toString())));
    }
}
