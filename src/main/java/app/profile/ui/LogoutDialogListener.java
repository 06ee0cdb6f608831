/*
 * Logs the user out when any button of the dialog is clicked, whatever `which` holds. It
 * broadcasts a local "logout" intent through LocalBroadcastManager and dismisses the dialog. It
 * then starts LoginActivity with NEW_TASK and CLEAR_TASK flags, so the previous task's activities
 * are cleared.
 */
package app.profile.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import www.dteknoloji.com.tr.login.activity.LoginActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final OtherLogoutClickListener owner;

    LogoutDialogListener(OtherLogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocalBroadcastManager.getInstance(owner.fragment.getContext()).sendBroadcast(new Intent("logout"));
        dialog.dismiss();
        Intent intent = new Intent(owner.fragment.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.fragment.startActivity(intent);
    }
}
