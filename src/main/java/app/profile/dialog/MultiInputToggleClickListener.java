/*
 * Handles the hide button of the two-field dialog by asking the callback to flip the config's hide
 * flag, then closing the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

class MultiInputToggleClickListener implements View.OnClickListener {
    final ProfileMultiInputDialog owner;
    final ProfileMultiInputDialog.MultiInputCallback callback;
    final Dialog dialog;

    MultiInputToggleClickListener(ProfileMultiInputDialog profileMultiInputDialog, ProfileMultiInputDialog.MultiInputCallback multiInputToggleCallback, Dialog dialog) {
        super();
        owner = profileMultiInputDialog;
        callback = multiInputToggleCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback only receives the requested new state, and the config is not changed here:
        // isHideValues() true yields onBooleanResult(false).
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
