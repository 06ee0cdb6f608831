package app.celebration;

import android.view.View;

import www.dteknoloji.com.tr.components.buttons.BaseButton;

class FragmentButtonClickListener implements View.OnClickListener {

    final BirizFragment fragment;

    FragmentButtonClickListener(BirizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a BaseButton or the cast throws.
        this.fragment.onTabClicked((BaseButton) view);
    }
}
