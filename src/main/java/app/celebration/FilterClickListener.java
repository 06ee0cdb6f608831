/*
 * Click handler that filters the procedure list by the keyword field, reattaches the adapter and
 * scrolls to the list title. With no adapter yet, or while searchDisabled is set, it shows a
 * warning toast instead.
 */
package app.celebration;

import android.graphics.Point;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.util.MessageUtil;

class FilterClickListener implements View.OnClickListener {

    final InformationCenterFragment owner;

    FilterClickListener(InformationCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.procedureAdapter != null && !owner.searchDisabled) {
            owner.procedureAdapter.applyFilter(owner.searchKeywordText.getText().toString());
            owner.procedureListView.setAdapter(owner.procedureAdapter);
            owner.procedureAdapter.notifyDataSetChanged();
            Point point = new Point();
            // point starts at zero and is handed to accumulateOffset with the title and its
            // parent; its y afterwards is the scroll target.
            owner.accumulateOffset(owner.parentLayout, owner.procedureListTitle.getParent(), owner.procedureListTitle, point);
            owner.scrollView.smoothScrollTo(0,point.y);
            Answers.getInstance().logCustom(new CustomEvent("Information Center Activity").putCustomAttribute("Filtering Operation", "Procedures"));
        }
        else {
            MessageUtil.showToast(owner.getContext(), "Filtreleme İşlemi Devam Ediyor!");

      }
    }
}
