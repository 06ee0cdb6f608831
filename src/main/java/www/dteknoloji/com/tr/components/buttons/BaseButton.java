/*
 * Button whose typeface comes from the fontType XML attribute, mapped through FontType.fromValue,
 * and can be changed later from code with setFont.
 */
package www.dteknoloji.com.tr.components.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import tr.com.dteknoloji.www.dmobiledaily.R;
import app.home.ui.util.FontType;

public class BaseButton extends AppCompatButton {

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    protected void applyFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseButton, 0, 0);
        // -1 is returned when the attribute is absent; if fromValue gives null for the value, the
        // default typeface stays.
        int fontAttr = a.getInt(R.styleable.BaseButton_fontType, -1);
        FontType fontType = FontType.fromValue(fontAttr);

        if(fontType != null)
            this.setTypeface(fontType.getTypeface(context));

        a.recycle();
    }

    public void setFont(FontType fontType){
        // A null font type leaves the current typeface unchanged.
        if( fontType == null ) return;
        this.setTypeface( fontType.getTypeface(getContext()) );
    }
}
