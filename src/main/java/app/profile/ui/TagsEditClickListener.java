/*
 * Opens the tag editor prefilled with the profile's tags joined into one comma-separated string.
 * Its result is bound to a new TagsUpdateCallback stored on the fragment.
 */
package app.profile.ui;

import android.view.View;

import app.profile.dialog.ProfileLabelEditDialog;
import app.profile.model.FieldValues;
import app.profile.model.InputDialogConfig;
import app.profile.model.UserTag;

import tr.com.dteknoloji.www.dmobiledaily.R;

class TagsEditClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    TagsEditClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks label edit button
     *
     * @param view View object which triggered by user
     */
    @Override
    public void onClick(View view) {
        InputDialogConfig config = new InputDialogConfig();
        FieldValues values = new FieldValues();

        String input = "";

        // Every tag is followed by a comma, so tags a and b give "a,b," and an empty list gives an
        // empty string. The split in TagsUpdateCallback drops that trailing empty piece.
        for(UserTag tag : owner.profile.getUserTags()) {
            input += tag.getTag() + ",";
        }

        values.setFirstField(input);

        config.setFirstInput(values);
        config.setTitle(owner.getString(R.string.profile_part_label_title));
        config.setFirstInputReflection(R.id.profile_dialog_field1);

        ProfileLabelEditDialog dialog = new ProfileLabelEditDialog(owner.activity, config);
        // Kept in owner.tagsCallback; each click replaces it.
        owner.tagsCallback = new TagsUpdateCallback(this);
        dialog.createDialog(owner.activity, owner.tagsCallback);
    }
}
