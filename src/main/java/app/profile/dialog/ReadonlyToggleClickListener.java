/*
 * Handles the read-only dialog's hide button: if a callback is set, it sends the inverse of the
 * config's hide flag, and the dialog closes either way.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

class ReadonlyToggleClickListener implements View.OnClickListener {
    final ReadonlyProfileDialog owner;
    final ReadonlyProfileDialog.ReadonlyCallback callback;
    final Dialog dialog;

    ReadonlyToggleClickListener(ReadonlyProfileDialog profileReadonlyDialog, ReadonlyProfileDialog.ReadonlyCallback readonlyCallback, Dialog dialog) {
        super();
        owner = profileReadonlyDialog;
        callback = readonlyCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Request the opposite of the current hide state
            if(owner.profileInfo.isHideValues()==true){
                callback.onBooleanResult(false);
            }else{
                callback.onBooleanResult(true);
            }
        }
        dialog.cancel();
    }
}
