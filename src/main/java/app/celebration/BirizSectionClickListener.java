/*
 * Forwards each click to the fragment's toggleSection with the clicked view cast to LinearLayout,
 * so it may only be attached to LinearLayout views.
 */
package app.celebration;

import android.view.View;
import android.widget.LinearLayout;

class BirizSectionClickListener implements View.OnClickListener {

    final BirizFragment fragment;

    BirizSectionClickListener(BirizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toggleSection((LinearLayout) view);
    }
}
