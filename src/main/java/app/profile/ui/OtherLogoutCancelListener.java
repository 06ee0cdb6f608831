/*
 * Negative-button handler for the logout dialog opened from another user's profile; it only
 * dismisses the dialog and ends nothing.
 */
package app.profile.ui;

import android.content.DialogInterface;

class OtherLogoutCancelListener implements DialogInterface.OnClickListener {
    final OtherLogoutClickListener owner;

    OtherLogoutCancelListener(OtherLogoutClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
