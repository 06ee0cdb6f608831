/*
 * Handles the quotation dialog's hide button: it asks the callback for the inverse of the current
 * hide flag and closes the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

class QuotationToggleClickListener implements View.OnClickListener {
    final QuotationEditDialog owner;
    final QuotationEditDialog.QuotationCallback callback;
    final Dialog dialog;

    QuotationToggleClickListener(QuotationEditDialog profileQuotationEditDialog, QuotationEditDialog.QuotationCallback quotationCallback, Dialog dialog) {
        super();
        owner = profileQuotationEditDialog;
        callback = quotationCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Request the opposite of the current hide state
            if(owner.profileInfo.isHideValues()==true){
                callback.onBooleanResult(false);
            }else {
                callback.onBooleanResult(true);
            }
        }
        dialog.cancel();
    }
}
