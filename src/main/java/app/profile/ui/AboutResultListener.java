/*
 * Applies the reply of the about-text edit dialog to the owner screen, reached through the click
 * listener that opened the dialog. A text reply updates the view and the profile. A false reply
 * clears the about text and hides its section.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.QuotationEditDialog;

class AboutResultListener implements QuotationEditDialog.QuotationCallback {
    final AboutEditClickListener parent;

    AboutResultListener(AboutEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextResult(String text) {
        // Empty text is ignored, so the previous text stays in place.
        if (!text.contentEquals("")) {
            this.parent.owner.aboutSection.setVisibility(View.VISIBLE);
            this.parent.owner.aboutView.setText(text);
            this.parent.owner.profile.setAbout(text);
        }
    }

    @Override
    public void onBooleanResult(boolean result) {
        if (!result) {
            this.parent.owner.profile.setAbout("");
            this.parent.owner.aboutSection.setVisibility(View.GONE);
        } else this.parent.owner.aboutSection.setVisibility(View.VISIBLE);
    }
}
