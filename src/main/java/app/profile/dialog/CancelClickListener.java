/*
 * Closes a read-only profile dialog without reporting anything; cancel() dismisses the dialog and
 * runs any cancel listener set on it.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ReadonlyProfileDialog owner;
    final Dialog dialog;

    CancelClickListener(ReadonlyProfileDialog profileReadonlyDialog, Dialog dialog) {
        super();
        owner = profileReadonlyDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
