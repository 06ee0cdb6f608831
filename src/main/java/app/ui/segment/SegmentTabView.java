/*
 * Compound view for one segment tab. The constructor inflates the tab layout into this
 * LinearLayout and keeps its title text view for callers to set.
 */
package app.ui.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class SegmentTabView extends LinearLayout{

    private BaseTextView tabTitle;

    public SegmentTabView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this layout, which is why
        // findViewById on this view finds the title.
        LayoutInflater.from(context).inflate(R.layout.segment_tab, this,true);

        this.tabTitle = (BaseTextView) findViewById(R.id.segment_tab_text);

    }

    public BaseTextView getTabTitle() {
        return tabTitle;
    }
}
