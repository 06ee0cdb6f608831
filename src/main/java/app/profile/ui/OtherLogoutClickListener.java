/*
 * Opens the same logout confirmation as LogoutClickListener, but from OtherProfileFragment. The
 * title and message are the same hard-coded strings. The negative button uses
 * OtherLogoutCancelListener and the positive button uses LogoutDialogListener, which receives this
 * listener.
 */
package app.profile.ui;

import android.app.AlertDialog;
import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

class OtherLogoutClickListener implements View.OnClickListener {
    final OtherProfileFragment fragment;

    OtherLogoutClickListener(OtherProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());

        dialogBuilder.setTitle("Uyarı!");
        dialogBuilder.setMessage("Oturumunuzu sonlandırmak istediğinize emin misiniz?");
        dialogBuilder.setPositiveButton(R.string.profile_logout_yes, new LogoutDialogListener(this));
        dialogBuilder.setNegativeButton(R.string.profile_logout_no, new OtherLogoutCancelListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
