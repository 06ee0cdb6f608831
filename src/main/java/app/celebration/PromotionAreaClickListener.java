/*
 * Handles a tap on the promotion summary area. It gathers the user information of each promotion
 * entry into a list of Employee, in the order the server sent them. It then opens a
 * CelebrationFragment with that list and the number 4 in the home fragment container.
 */
package app.celebration;

import android.view.View;

import app.celebration.model.Employee;
import app.celebration.model.cms.CelebrationResponse;

import java.util.ArrayList;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

class PromotionAreaClickListener implements View.OnClickListener {

    final CelebrationSummaryCallback callback;
    final CelebrationResponse response;

    PromotionAreaClickListener(CelebrationSummaryCallback callback, CelebrationResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // A fresh list is built on every tap from the response captured when this listener was
        // created.
        List<Employee> announcementElements = new ArrayList<>();
        for (int i = 0 ; i < response.getPromotionsDto().size() ; i++) {
            announcementElements.add(response.getPromotionsDto().get(i).getUserInformation());
        }

        // The number 4 ties this list to the promotion area in CelebrationSummaryCallback.
        CelebrationFragment fragment = CelebrationFragment.newInstance(announcementElements, 4);
        callback.fragment.addFragment(fragment, R.id.home_fragment_container);
    }
}
