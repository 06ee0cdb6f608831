/*
 * Handles the OK button of the two-field dialog: it reads both edit texts and passes their text to
 * the callback, first then second, then closes the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

import www.dteknoloji.com.tr.components.inputviews.BaseEditText;

class MultiInputOkClickListener implements View.OnClickListener {
    final ProfileMultiInputDialog owner;
    final ProfileMultiInputDialog.MultiInputCallback callback;
    final Dialog dialog;

    MultiInputOkClickListener(ProfileMultiInputDialog profileMultiInputDialog, ProfileMultiInputDialog.MultiInputCallback multiInputCallback, Dialog dialog) {
        super();
        owner = profileMultiInputDialog;
        callback = multiInputCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
                // The view ids come from the owner's config, so they must match ids in the
                // dialog's layout for findViewById to find the fields.
                BaseEditText field1=(BaseEditText)dialog.findViewById(owner.profileInfo.getFirstInputReflection());
                BaseEditText field2=(BaseEditText)dialog.findViewById(owner.profileInfo.getSecondInputReflection());
                callback.onTextPairResult(field1.getText().toString(),field2.getText().toString());
        }
        dialog.cancel();
    }
}
