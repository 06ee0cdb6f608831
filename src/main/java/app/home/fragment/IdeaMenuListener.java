/*
 * Click handler for the idea menu entry: it asks the owning MenuFragment to add a new
 * HaveAnIdeaIntroFragment into the home fragment container, then logs a "Menu Item Pressed" event
 * with the Main Menu attribute "HaveAnIdea".
 */
package app.home.fragment;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.HaveAnIdeaIntroFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class IdeaMenuListener implements View.OnClickListener {
    final MenuFragment fragment;

    IdeaMenuListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(HaveAnIdeaIntroFragment.newInstance(), R.id.home_fragment_container);
        Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                .putCustomAttribute("Main Menu", "HaveAnIdea"));
    }
}
