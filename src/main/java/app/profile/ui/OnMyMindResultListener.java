/*
 * Applies the status edit dialog's reply to the fragment. Non-empty text is shown and stored as
 * the profile's post status, and empty text is ignored. A false reply clears the status and hides
 * its holder, while true only shows the holder.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.QuotationEditDialog;

class OnMyMindResultListener implements QuotationEditDialog.QuotationCallback {
    final OnMyMindClickListener parent;

    OnMyMindResultListener(OnMyMindClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextResult(String text) {
        if (!text.contentEquals("")) {
            this.parent.fragment.statusHolder.setVisibility(View.VISIBLE);
            this.parent.fragment.onMyMindView.setText(text);
            this.parent.fragment.profile.setPostStatusText(text);
        }
    }

    @Override
    public void onBooleanResult(boolean result) {
        if (!result) {
            this.parent.fragment.profile.setPostStatusText("");
            this.parent.fragment.statusHolder.setVisibility(View.GONE);
        } else this.parent.fragment.statusHolder.setVisibility(View.VISIBLE);
    }
}
