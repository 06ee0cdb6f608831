/*
 * Click handler for the reports menu entry: it asks the owning MenuFragment to add a
 * ReportFragment built from the menu fragment's host field into the home fragment container, then
 * logs a "Menu Item Pressed" event with the Main Menu attribute "Reports".
 */
package app.home.fragment;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.ReportFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class ReportsMenuListener implements View.OnClickListener {
    final MenuFragment fragment;

    ReportsMenuListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(ReportFragment.newInstance(fragment.host), R.id.home_fragment_container);
        Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                .putCustomAttribute("Main Menu", "Reports"));
    }
}
