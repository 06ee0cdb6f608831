/*
 * Applies the yes/no answer from the education read-only dialog: one flag sets both the
 * school-name and department-name settings on the shared profile, and the education section is
 * shown or hidden to match.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.ReadonlyProfileDialog;

class EducationVisibilityCallback
        implements ReadonlyProfileDialog.ReadonlyCallback {

    final EducationEditClickListener owner;

    EducationVisibilityCallback(EducationEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBooleanResult(boolean visible) {
        owner.owner.profile.setShowSchoolName(visible);
        owner.owner.profile.setShowEducationDepartmentName(visible);
        if(!visible) {
            owner.owner.educationSection.setVisibility(View.GONE);
        }else {
            owner.owner.educationSection.setVisibility(View.VISIBLE);
        }
    }
}
