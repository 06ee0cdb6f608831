package app.profile.ui;

import android.view.View;

import app.profile.dialog.QuotationEditDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Opens the about editor prefilled with the current about text; the result comes back through the
 * listener kept in owner.quotationCallback.
 */
class AboutEditClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    AboutEditClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks edit button to show
     * about mini info window
     *
     * @param view View object of edit buton
     */
    @Override
    public void onClick(View view) {
        InputDialogConfig conf = new InputDialogConfig();
        FieldValues values = new FieldValues();
        values.setFirstField(owner.aboutView.getText().toString());
        conf.setFirstInput(values);
        conf.setTitle(owner.getString(R.string.profile_part_about_title));
        conf.setFirstInputReflection(R.id.dialog_edittext_1);
        conf.setHideValues(!owner.aboutView.getText().toString().isEmpty());
        QuotationEditDialog dialog = new QuotationEditDialog(owner.activity, conf);
        // Replaced on every click, so the fragment keeps only the latest dialog's listener.
        owner.quotationCallback = new AboutResultListener(this);
        dialog.createDialog(owner.activity, owner.quotationCallback);
    }
}
