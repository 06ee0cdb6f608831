/*
 * Handles a tap on the baby summary area. It gathers the user information of each new-baby entry
 * into a list of Employee, in the order the server sent them. It then opens a CelebrationFragment
 * with that list and the number 3 in the home fragment container. The callback it holds serves
 * only to reach the summary fragment that adds the new fragment.
 */
package app.celebration;

import android.view.View;

import app.celebration.model.Employee;
import app.celebration.model.cms.CelebrationResponse;

import java.util.ArrayList;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

class BabyAreaClickListener implements View.OnClickListener {

    final CelebrationSummaryCallback callback;
    final CelebrationResponse response;

    BabyAreaClickListener(CelebrationSummaryCallback callback, CelebrationResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // New-baby entries hold the person inside getUserInformation, so each one is unwrapped
        // here. An empty response list gives an empty fragment.
        List<Employee> announcementElements = new ArrayList<>();
        for (int i = 0 ; i < response.getNewBabiesDto().size() ; i++) {
            announcementElements.add(response.getNewBabiesDto().get(i).getUserInformation());
        }

        // The number 3 ties this list to the baby area in CelebrationSummaryCallback.
        CelebrationFragment fragment = CelebrationFragment.newInstance(announcementElements, 3);
        callback.fragment.addFragment(fragment, R.id.home_fragment_container);
    }
}
