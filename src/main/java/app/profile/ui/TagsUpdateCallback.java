/*
 * Applies the tag editor's results to the fragment. A non-empty text rebuilds both the label chips
 * and the profile's tag list from the same pieces, while the boolean result empties the tags.
 */
package app.profile.ui;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.profile.dialog.ProfileLabelEditDialog;
import app.profile.model.UserTag;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

class TagsUpdateCallback implements ProfileLabelEditDialog.ProfileLabelCallback {

    final TagsEditClickListener owner;

    TagsUpdateCallback(TagsEditClickListener owner) {
        this.owner = owner;
    }

    /**
     * Callback function for given values from user
     *
     * @param text Comma separated tag list
     */
    @Override
    public void onTextResult(String text) {
        // An empty result changes nothing and leaves the old chips and tags in place.
        if(!text.contentEquals("")) {
            owner.owner.labelContainer.setVisibility(View.VISIBLE);
            // The regex trims whitespace around each comma, so "a , b," gives [a, b]. Two commas
            // in a row, as in "a,,b", keep an empty tag between them.
            List<String> items = Arrays.asList(text.split("\\s*,\\s*"));
            List<UserTag> tags = new ArrayList<UserTag>();
            // Old chips are removed first, so the container holds one chip per new tag.
            owner.owner.labelContainer.removeAllViews();

            for(String item : items) {
                LinearLayout layout = (LinearLayout) View.inflate(owner.owner.getContext(), R.layout.layout_component_profile_tag, null);
                ((BaseTextView)layout.findViewById(R.id.profile_label_cell)).setText(item);
                owner.owner.labelContainer.addView(layout);
                UserTag tag = new UserTag();
                tag.setTag(item);
                tags.add(tag);
            }

            owner.owner.profile.setUserTags(tags);
        }
    }

    /**
     * Callback function to hide section
     *
     * @param hide indicator if section should be hidden
     */
    @Override
    public void onBooleanResult(Boolean hide) {
        // The tag list is emptied whatever the flag. The container is hidden only when hide is
        // true; otherwise it is left as it was.
        owner.owner.profile.setUserTags(new ArrayList<UserTag>());
        if(hide) {
            owner.owner.labelContainer.setVisibility(View.GONE);
        }
    }
}
