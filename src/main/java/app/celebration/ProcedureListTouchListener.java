package app.celebration;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the procedure list scroll inside procedure_scroll_view: while the list is touched, its
 * parents are asked not to take the gesture. The event is not consumed.
 */
class ProcedureListTouchListener implements View.OnTouchListener {

    final InformationCenterFragment fragment;

    ProcedureListTouchListener(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
