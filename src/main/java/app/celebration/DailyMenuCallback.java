/*
 * Fills a daily menu grid from an Announcement whose description is a comma-separated list. The
 * first four values always fill rows one and two, and an optional fifth and sixth value fill the
 * two holders of the third row.
 */
package app.celebration;

import android.view.View;

import app.celebration.model.cms.Announcement;
import app.home.ui.Callbacks;

class DailyMenuCallback implements Callbacks.ResultCallback<Announcement> {

    final MenuOfTheDayFragment owner;

    DailyMenuCallback(MenuOfTheDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Announcement menu) {
        if (menu != null && menu.getDescription() != null) {
            // For "a,b,c,d,e" the split gives five values, so the third row shows "e" in its first
            // holder and hides its second. Fewer than four values leave every view as it was.
            // Values are not trimmed, so a space after a comma stays in the text.
            String[] values = menu.getDescription().split(",");
            if (values.length > 3) {
                owner.menuText11.setText(values[0]);
                owner.menuText12.setText(values[1]);
                owner.menuText21.setText(values[2]);
                owner.menuText22.setText(values[3]);
                owner.menuHolder31.setVisibility(View.GONE);
                owner.menuHolder32.setVisibility(View.GONE);
                if (values.length > 4) {
                    owner.menuText31.setText(values[4]);
                    owner.menuHolder31.setVisibility(View.VISIBLE);
                }
                if (values.length > 5) {
                    owner.menuText32.setText(values[5]);
                    owner.menuHolder32.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
