/*
 * Handles OK in the label edit dialog: it reads the edit text whose id comes from the config's
 * first input, sends its text to the callback and closes the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

import www.dteknoloji.com.tr.components.inputviews.BaseEditText;

class TextInputOkClickListener implements View.OnClickListener {
    final ProfileLabelEditDialog owner;
    final ProfileLabelEditDialog.ProfileLabelCallback callback;
    final Dialog dialog;

    TextInputOkClickListener(ProfileLabelEditDialog profileLabelEditDialog, ProfileLabelEditDialog.ProfileLabelCallback profileLabelCallback, Dialog dialog) {
        super();
        owner = profileLabelEditDialog;
        callback = profileLabelCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The id must name a view in the label layout; with no callback the field is never
            // read.
            BaseEditText field1=(BaseEditText)dialog.findViewById(owner.profileInfo.getFirstInputReflection());
            callback.onTextResult(field1.getText().toString());
        }
        dialog.cancel();
    }
}
