package app.profile.ui;

import android.view.View;

import app.profile.dialog.ReadonlyProfileDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;

import tr.com.dteknoloji.www.dmobiledaily.R;

class ExperienceEditClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    ExperienceEditClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks experience edit button
     *
     * @param view View object which triggered by user
     */
    @Override
    public void onClick(View view) {
        FieldValues values = new FieldValues();

        // Same field order as the education dialog: text, title, year, read from the current
        // views.
        values.setFirstField(owner.experienceView.getText().toString());
        values.setSecondField(owner.titleTitleView.getText().toString());
        values.setThirdField(owner.titleYearView.getText().toString());

        InputDialogConfig conf = new InputDialogConfig();
        conf.setFirstInput(values);
        conf.setTitle(owner.getString(R.string.profile_part_experinece_title));
        // Uses the single experience flag; the education listener combines two flags instead.
        conf.setHideValues(owner.profile.isShowWorkPlace());

        ReadonlyProfileDialog dialog = new ReadonlyProfileDialog(owner.activity, conf);
        // Shares owner.visibilityCallback with the education listener, so opening either replaces
        // the other's callback.
        owner.visibilityCallback = new ExperienceVisibilityCallback(this);
        dialog.createDialog(owner.activity, owner.visibilityCallback);
    }
}
