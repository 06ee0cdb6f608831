/*
 * Opens the on-my-mind status edit dialog, filled in with the current status text. It registers an
 * OnMyMindResultListener on the fragment to receive the dialog's reply.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.QuotationEditDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;
import tr.com.dteknoloji.www.dmobiledaily.R;

class OnMyMindClickListener implements View.OnClickListener {
    final ProfileEditFragment fragment;

    OnMyMindClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FieldValues values = new FieldValues();
        values.setFirstField(this.fragment.onMyMindView.getText().toString());

        InputDialogConfig config = new InputDialogConfig();
        config.setFirstInput(values);
        config.setTitle(this.fragment.getString(R.string.profile_part_onmymind_title));
        config.setFirstInputReflection(R.id.dialog_edittext_1);
        // hideValues is true whenever the status view already holds text. Empty text gives false.
        config.setHideValues(!this.fragment.onMyMindView.getText().toString().isEmpty());

        QuotationEditDialog dialog = new QuotationEditDialog(this.fragment.activity, config);
        // The callback is stored on the fragment first, and then the same instance is passed to
        // createDialog.
        this.fragment.quotationCallback = new OnMyMindResultListener(this);
        dialog.createDialog(this.fragment.activity, this.fragment.quotationCallback);
    }
}
