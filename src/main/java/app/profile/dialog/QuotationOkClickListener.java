/*
 * Handles OK in the quotation dialog: it finds the edit text by the config's first-input id,
 * passes its text to the callback if one exists, and closes the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

import www.dteknoloji.com.tr.components.inputviews.BaseEditText;

class QuotationOkClickListener implements View.OnClickListener {
    final QuotationEditDialog owner;
    final QuotationEditDialog.QuotationCallback callback;
    final Dialog dialog;

    QuotationOkClickListener(QuotationEditDialog profileQuotationEditDialog, QuotationEditDialog.QuotationCallback quotationCallback, Dialog dialog) {
        super();
        owner = profileQuotationEditDialog;
        callback = quotationCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            BaseEditText field1=(BaseEditText)dialog.findViewById(owner.profileInfo.getFirstInputReflection());
            callback.onTextResult(field1.getText().toString());
        }
        // The dialog is cancelled even with no callback, so OK always closes it.
        dialog.cancel();
    }
}
