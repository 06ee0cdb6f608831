/*
 * Fills the report screen's year strip from the years returned by a request, one clickable cell
 * per year, and starts the first file load for the first year. All cells share one
 * YearClickListener, which writes into the same headers map and triggers later reloads.
 */
package app.celebration;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.Callbacks;
import app.home.ui.util.FontType;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

class YearSelectionCallback implements Callbacks.ResultCallback<int[]> {
    final ReportFragment owner;
    final HashMap headers;

    YearSelectionCallback(ReportFragment owner, HashMap headers) {
        this.owner = owner;
        this.headers = headers;
    }

    @Override
    public void onResult(int[] data)
    {
        LayoutInflater vi;
        View yearCell;
        BaseTextView textContent;

        View.OnClickListener yearClick = new YearClickListener(this);

        // Null or empty data leaves the existing cells and the year header untouched and loads
        // nothing.
        if (data != null && data.length > 0) {
            this.owner.yearContainer.removeAllViews();
            boolean first = true;
            for (int i : data) {
                vi = this.owner.activity.getLayoutInflater();
                yearCell = vi.inflate(R.layout.view_reports_year_selection_cell, null);

                textContent = (BaseTextView) yearCell.findViewById(R.id.year_selection_cell);
                textContent.setText(Integer.toString(i));
                // The tag holds the same text as the label; YearClickListener reads it back as the
                // year header.
                yearCell.setTag(Integer.toString(i));
                // Only the first cell is bold, matching data[0], which becomes the default year
                // below.
                if (first) {
                    first = false;
                    textContent.setFont(FontType.OpensansBold);
                }
                yearCell.setOnClickListener(yearClick);
                this.owner.yearContainer.addView(yearCell);
            }
            this.headers.put("year", Integer.toString(data[0]));
            this.owner.loadDailyFiles();
        }
    }
}
