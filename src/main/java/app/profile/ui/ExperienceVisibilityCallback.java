package app.profile.ui;

import android.view.View;

import app.profile.dialog.ReadonlyProfileDialog;

class ExperienceVisibilityCallback
            implements ReadonlyProfileDialog.ReadonlyCallback {

    final ExperienceEditClickListener owner;

    ExperienceVisibilityCallback(ExperienceEditClickListener owner) {
        this.owner = owner;
    }

    /**
     * Callback function to get user's choise for experience
     * visibility settings
     *
     * @param visible Boolean indicator if experience
     *                section should be visible
     */
    @Override
    public void onBooleanResult(boolean visible) {
        // True sets the flag and shows the container; false hides it. The section is only toggled
        // between VISIBLE and GONE, never removed.
        owner.owner.profile.setShowWorkPlace(visible);
        if(!visible) {
            owner.owner.experienceEditContainer.setVisibility(View.GONE);
        }else {
            owner.owner.experienceEditContainer.setVisibility(View.VISIBLE);
        }
    }
}
