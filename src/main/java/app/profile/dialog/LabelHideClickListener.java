/*
 * Handles the hide button of the label edit dialog: it reports true to the callback, if one was
 * given, and then closes the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

class LabelHideClickListener implements View.OnClickListener {
    final ProfileLabelEditDialog owner;
    final ProfileLabelEditDialog.ProfileLabelCallback callback;
    final Dialog dialog;

    LabelHideClickListener(ProfileLabelEditDialog profileLabelEditDialog, ProfileLabelEditDialog.ProfileLabelCallback profileLabelCallback, Dialog dialog) {
        super();
        owner = profileLabelEditDialog;
        callback = profileLabelCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other hide buttons, this sends a fixed true rather than the inverse of the
        // hide flag.
        if (callback != null) {
            callback.onBooleanResult(true);
        }
        dialog.cancel();
    }
}
