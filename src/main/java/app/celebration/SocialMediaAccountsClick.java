/*
 * On a tap, logs an analytics event and adds the channel list to the home fragment container,
 * passing on the mentions fragment's hostActivity and its current fromHome flag.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import tr.com.dteknoloji.www.dmobiledaily.R;

class SocialMediaAccountsClick implements View.OnClickListener {
    final SocialMediaMentionsFragment fragment;

    SocialMediaAccountsClick(SocialMediaMentionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Answers.getInstance().logCustom(new CustomEvent("Social Media Activity").putCustomAttribute("Button Pressed", "Social Media Channels"));

        fragment.addFragment(SocialMediaFragment.newInstance(fragment.hostActivity, fragment.fromHome), R.id.home_fragment_container);
    }
}
