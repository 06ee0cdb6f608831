/*
 * Forwards each click to the fragment's onTabClicked with the clicked view cast to BaseButton, so
 * it belongs only on BaseButton views.
 */
package app.celebration;

import android.view.View;

import www.dteknoloji.com.tr.components.buttons.BaseButton;

class BirizTabClickListener implements View.OnClickListener {

    final BirizFragment fragment;

    BirizTabClickListener(BirizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTabClicked((BaseButton) view);
    }
}
