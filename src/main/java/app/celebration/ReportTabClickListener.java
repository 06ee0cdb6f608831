package app.celebration;

import android.view.View;

import www.dteknoloji.com.tr.components.buttons.BaseButton;

/**
 * Forwards a tap to the report fragment's selectTab, casting the tapped view to BaseButton, so it
 * must be set only on BaseButton views.
 */
class ReportTabClickListener implements View.OnClickListener {

    final ReportFragment fragment;

    ReportTabClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.selectTab((BaseButton)v);
    }
}
