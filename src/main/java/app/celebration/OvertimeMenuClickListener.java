package app.celebration;

import android.view.View;

import app.home.ui.util.BitmapLoader;

/**
 * On a tap, passes the fragment's context and its current parameterValue to BitmapLoader.load.
 * Before the parameter arrives, that value is the empty string.
 */
class OvertimeMenuClickListener implements View.OnClickListener {

    final OvertimeFragment fragment;

    OvertimeMenuClickListener(OvertimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BitmapLoader.load(fragment.getContext(), fragment.parameterValue);
    }
}
