package www.dteknoloji.com.tr.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One clickable entry of the main menu; its label is a child given in the layout.
 */
public class MenuButtonView extends LinearLayout {

    public MenuButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
