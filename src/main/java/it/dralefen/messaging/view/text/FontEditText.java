/*
 * Text field that takes a font file name from its XML attributes and, when one is given, loads
 * that asset from the fonts/ folder as its typeface. Each constructor calls the superclass first
 * and then applyFont, so the view is built before setTypeface runs. When the view is created from
 * code, no attributes are read and the default typeface stays.
 */
package it.dralefen.messaging.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import tr.com.dteknoloji.www.dmobiledaily.R;

public class FontEditText extends EditText {


    public FontEditText(final Context context) {
        super(context);
        applyFont(context, null, 0, 0);
    }

    public FontEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs, 0, 0);
    }

    public FontEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes is 0 from every constructor here, so only the layout attributes and the
     * defStyleAttr theme attribute can supply the font name.
     */
    private void applyFont(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        String font = null;

        if (attrs != null) //attrs is null when the view is created from code
        {
            final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FontEditText, defStyleAttr, defStyleRes);

            font = a.getString(R.styleable.FontEditText_editText_font);

            a.recycle();
        }

        // A null or empty name skips loading; a value such as Bold.ttf becomes the asset path
        // fonts/Bold.ttf.
        if (!TextUtils.isEmpty(font)) {
            final String fontPath = new StringBuilder()
                .append("fonts/")
                .append(font)
                .toString();

            // createFromAsset throws when the asset cannot be loaded; the catch keeps the default
            // typeface and inflation goes on.
            try {
                final Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                setTypeface(tf);
            } catch (final Exception e) {
                //Do nothing
            }
        }
    }
}
