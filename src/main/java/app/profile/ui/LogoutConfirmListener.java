/*
 * Carries out a confirmed logout: it sends a local "logout" broadcast, dismisses the dialog, then
 * starts LoginActivity.
 */
package app.profile.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import www.dteknoloji.com.tr.login.activity.LoginActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context comes through owner.fragment, so the fragment must still be attached here or
        // getContext() returns null.
        LocalBroadcastManager.getInstance(owner.fragment.getContext()).sendBroadcast(new Intent("logout"));
        dialog.dismiss();
        Intent intent = new Intent(owner.fragment.getContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from the login
        // screen cannot return to the profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.fragment.startActivity(intent);
    }
}
