package app.profile.ui;

import android.view.View;

import app.profile.dialog.ProfileMultiInputDialog;

class PersonalInfoCallback implements ProfileMultiInputDialog.MultiInputCallback {

    final PersonalInfoEditClickListener owner;

    PersonalInfoCallback(PersonalInfoEditClickListener owner) {
        this.owner = owner;
    }

    /**
     * Callback function to get user values for two info field
     *
     * @param phone Private phone number, from the first field
     * @param email Private e-mail address, from the second field
     */
    @Override
    public void onTextPairResult(String phone, String email) {
        // The phone comes first and the email second, matching the input order in the click
        // listener.
        owner.owner.personalPhoneView.setText(phone);
        owner.owner.personalEmailView.setText(email);

        owner.owner.profile.setPrivateMobilePhone(phone);
        owner.owner.profile.setPrivateEMailAddress(email);
    }


    /**
     * Callback function to set visibility of field section
     *
     * @param visible Boolean indicator if field section should be visible
     */
    @Override
    public void onBooleanResult(Boolean visible) {
        // True sets both show flags and makes the container visible; false hides it. Both flags
        // always end up equal.
        owner.owner.profile.setShowPrivateMobilePhone(visible.booleanValue());
        owner.owner.profile.setShowPrivateEMailAddress(visible.booleanValue());
        if(!visible) {
            owner.owner.personalContainer.setVisibility(View.GONE);
        }else {
            owner.owner.personalContainer.setVisibility(View.VISIBLE);
        }
    }
}
