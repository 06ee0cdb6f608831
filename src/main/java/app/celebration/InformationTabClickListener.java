/*
 * Forwards each click to the fragment's selectTab with the clicked view cast to BaseButton, so it
 * belongs only on BaseButton views.
 */
package app.celebration;

import android.view.View;

import www.dteknoloji.com.tr.components.buttons.BaseButton;

class InformationTabClickListener implements View.OnClickListener {

    final InformationCenterFragment fragment;

    InformationTabClickListener(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectTab((BaseButton) v);
    }
}
