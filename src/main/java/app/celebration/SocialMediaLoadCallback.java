/*
 * Handles the mentions response. A non-empty array fills the list, shows the accounts button and
 * installs an item click listener over the same array. An empty array logs that no data exists and
 * swaps this screen for the channel list.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Arrays;

import app.home.ui.BaseActivity;
import app.home.ui.Callbacks;
import app.celebration.model.cms.SocialMention;
import tr.com.dteknoloji.www.dmobiledaily.R;

class SocialMediaLoadCallback implements Callbacks.ResultCallback<SocialMention[]> {

    final SocialMediaMentionsFragment fragment;

    SocialMediaLoadCallback(SocialMediaMentionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SocialMention[] mainList) {
        if (mainList.length > 0) {
            Answers.getInstance().logCustom(new CustomEvent("Social Media Activity").putCustomAttribute("Social Media Info Available", "Yes"));
            fragment.adapter = fragment.new SocialMediaAdapter(Arrays.asList(mainList));
            fragment.contentList.setAdapter(fragment.adapter);
            fragment.accountsButton.setVisibility(View.VISIBLE);
            fragment.contentList.setOnItemClickListener(new SelectionItemClickListener(this, mainList));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Social Media Activity").putCustomAttribute("Social Media Info Available", "No"));
            // Set to true before it reaches newInstance; the accounts button path instead passes
            // whatever value the fragment holds at that moment.
            fragment.fromHome = true;
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            // The empty mentions screen leaves the back stack, so the system back key goes where
            // the channel list's own back button goes.
            activity.getSupportFragmentManager().popBackStackImmediate();
            activity.addFragment(SocialMediaFragment.newInstance(fragment.hostActivity, fragment.fromHome),R.id.home_fragment_container);
        }
    }
}
