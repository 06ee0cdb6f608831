/*
 * Click handler for the overtime menu entry: it asks the owning MenuFragment to add a new
 * OvertimeFragment into the home fragment container, then logs a "Menu Item Pressed" event with
 * the Main Menu attribute "Overtime".
 */
package app.home.fragment;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.OvertimeFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class OvertimeMenuListener implements View.OnClickListener {
    final MenuFragment fragment;

    OvertimeMenuListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(OvertimeFragment.newInstance(), R.id.home_fragment_container);
        Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                .putCustomAttribute("Main Menu", "Overtime"));
    }
}
