/*
 * Click handler for the social media menu entry: it asks the owning MenuFragment to add a
 * SocialMediaMentionsFragment built from the menu fragment's host field into the home fragment
 * container, then logs a "Menu Item Pressed" event with the Main Menu attribute "SocialMedia".
 */
package app.home.fragment;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.SocialMediaMentionsFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class SocialMediaMenuListener implements View.OnClickListener {
    final MenuFragment fragment;

    SocialMediaMenuListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(SocialMediaMentionsFragment.newInstance(fragment.host), R.id.home_fragment_container);
        Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                .putCustomAttribute("Main Menu", "SocialMedia"));
    }
}
