/*
 * Opens the two-field dialog for the private phone and e-mail. Each field is prefilled with the
 * text currently shown and labelled with its own title string. The answers go to a
 * PersonalInfoCallback stored on the fragment, which writes them back to the views and the
 * profile.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.ProfileMultiInputDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;

import tr.com.dteknoloji.www.dmobiledaily.R;

class PersonalInfoEditClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    PersonalInfoEditClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks edit button
     *
     * @param view View object which triggered by user
     */
    @Override
    public void onClick(View view) {
        // Each FieldValues holds the current value first and its caption second.
        FieldValues phone = new FieldValues();
        phone.setFirstField(owner.personalPhoneView.getText().toString());
        phone.setSecondField(owner.getString(R.string.profile_label_personalphonenumber_title));
        FieldValues email = new FieldValues();
        email.setFirstField(owner.personalEmailView.getText().toString());
        email.setSecondField(owner.getString(R.string.profile_label_personalemail_title));

        InputDialogConfig conf = new InputDialogConfig();
        conf.setFirstInput(phone);
        conf.setSecondInput(email);
        conf.setTitle(owner.getString(R.string.profile_part_personalcommunication_title));
        conf.setFirstInputReflection(R.id.profile_dialog_field1);
        conf.setSecondInputReflection(R.id.profile_dialog_field2);
        // Passes true only when both show flags are set; if either one is cleared, false is
        // passed.
        conf.setHideValues(owner.profile.isShowPrivateMobilePhone() && owner.profile.isShowPrivateEMailAddress());

        ProfileMultiInputDialog dialog = new ProfileMultiInputDialog(owner.activity, conf);
        // Each click replaces the stored callback with a new one bound to this listener.
        owner.personalInfoCallback = new PersonalInfoCallback(this);
        dialog.createDialog(owner.activity, owner.personalInfoCallback);
    }
}
