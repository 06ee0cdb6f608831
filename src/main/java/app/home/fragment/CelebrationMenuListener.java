/*
 * Click handler for the celebration menu entry: it asks the owning MenuFragment to add a new
 * CelebrationSummaryFragment into the home fragment container, then logs a "Menu Item Pressed"
 * event with the Main Menu attribute "Celebration".
 */
package app.home.fragment;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.CelebrationSummaryFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class CelebrationMenuListener implements View.OnClickListener {
    final MenuFragment fragment;

    CelebrationMenuListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(CelebrationSummaryFragment.newInstance(), R.id.home_fragment_container);
        Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                .putCustomAttribute("Main Menu", "Celebration"));
    }
}
