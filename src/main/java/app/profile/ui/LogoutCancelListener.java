/*
 * Negative-button handler for the own-profile logout dialog; it only dismisses the dialog and
 * leaves the session as it is.
 */
package app.profile.ui;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    LogoutCancelListener(LogoutClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
