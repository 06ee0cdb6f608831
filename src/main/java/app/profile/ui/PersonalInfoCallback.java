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
     * @param values1 Primary field value
     * @param values2 Secondary field value
     */
    @Override
    public void onTextPairResult(String values1, String values2) {
        // values1 is the phone and values2 the email, matching the first and second input order in
        // the click listener.
        owner.owner.personalPhoneView.setText(values1);
        owner.owner.personalEmailView.setText(values2);

        owner.owner.profile.setPrivateMobilePhone(values1);
        owner.owner.profile.setPrivateEMailAddress(values2);
    }


    /**
     * Callback function to set visibility of field section
     *
     * @param hide Boolean indicator if field section should be visible
     */
    @Override
    public void onBooleanResult(Boolean hide) {
        // True sets both show flags and makes the container visible; false hides it. Both flags
        // always end up equal.
        owner.owner.profile.setShowPrivateMobilePhone(hide.booleanValue());
        owner.owner.profile.setShowPrivateEMailAddress(hide.booleanValue());
        if(!hide) {
            owner.owner.personalContainer.setVisibility(View.GONE);
        }else {
            owner.owner.personalContainer.setVisibility(View.VISIBLE);
        }
    }
}
