package app.profile.ui;

import android.view.View;

import app.profile.dialog.ReadonlyProfileDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;

import tr.com.dteknoloji.www.dmobiledaily.R;

class EducationEditClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    EducationEditClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks education edit field
     *
     * @param view View object which triggered by user
     */
    @Override
    public void onClick(View view) {

        // Fields run first to third as education, major title and major year, read from the
        // current views.
        FieldValues values = new FieldValues();

        values.setFirstField(owner.educationView.getText().toString());
        values.setSecondField(owner.majorTitleView.getText().toString());
        values.setThirdField(owner.majorYearView.getText().toString());

        InputDialogConfig conf = new InputDialogConfig();
        conf.setFirstInput(values);
        conf.setTitle(owner.getString(R.string.profile_part_education_title));
        // True only when both education and major are shown.
        conf.setHideValues(owner.profile.isShowEducationDepartmentName() && owner.profile.isShowSchoolName());

        ReadonlyProfileDialog dialog = new ReadonlyProfileDialog(owner.activity, conf);
        // owner.visibilityCallback is also written by the experience listener, so whichever dialog
        // opened last holds it.
        owner.visibilityCallback = new EducationVisibilityCallback(this);
        dialog.createDialog(owner.activity, owner.visibilityCallback);
    }
}
