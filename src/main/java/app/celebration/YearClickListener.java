/*
 * Handles a tap on a year cell: restyles the year fonts, stores the cell's tag as the year header
 * and reloads the files.
 */
package app.celebration;

import android.view.View;

class YearClickListener implements View.OnClickListener {
    final YearSelectionCallback parent;

    YearClickListener(YearSelectionCallback parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        this.parent.owner.applyYearFonts(view);
        this.parent.headers.put("year", view.getTag().toString());
        this.parent.owner.loadDailyFiles();
    }
}
