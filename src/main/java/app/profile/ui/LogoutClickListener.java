/*
 * Handles a tap on the own-profile logout button by asking for confirmation in an alert dialog
 * built on the fragment's activity. The positive button goes to LogoutConfirmListener and the
 * negative button to LogoutCancelListener; each receives this listener so it can reach the
 * fragment.
 */
package app.profile.ui;

import android.app.AlertDialog;
import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

class LogoutClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    LogoutClickListener(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());

        dialogBuilder.setTitle("Uyarı!");
        dialogBuilder.setMessage("Oturumunuzu sonlandırmak istediğinize emin misiniz?");
        dialogBuilder.setPositiveButton(R.string.profile_logout_yes, new LogoutConfirmListener(this));
        dialogBuilder.setNegativeButton(R.string.profile_logout_no, new LogoutCancelListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
