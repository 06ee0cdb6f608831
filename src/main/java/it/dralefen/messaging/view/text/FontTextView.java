/*
 * Text label that reads a font file name from XML attributes and, if present, sets the matching
 * asset under fonts/ as its typeface. All four constructors run the superclass constructor and
 * then applyFont with the same style arguments. The font name may come from the layout attribute,
 * a theme attribute named by defStyleAttr or a style resource given as defStyleRes.
 */
package it.dralefen.messaging.view.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import tr.com.dteknoloji.www.dmobiledaily.R;

public class FontTextView extends TextView {

    public FontTextView(final Context context) {
        super(context);
        applyFont(context, null, 0, 0);
    }

    public FontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs, 0, 0);
    }

    public FontTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, hence the target annotation;
     * it passes defStyleRes on so a style resource can supply the font.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontTextView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyFont(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        String font = null;

        if (attrs != null) //attrs is null when the view is created from code
        {
            // The TypedArray comes from a shared pool, so recycle must run once the value has been
            // read.
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.FontTextView, defStyleAttr, defStyleRes);

            font = a.getString(R.styleable.FontTextView_fontText);

            a.recycle();
        }

        // An absent or empty attribute leaves the default typeface; for example "Light.otf"
        // becomes fonts/Light.otf.
        if (!TextUtils.isEmpty(font))
        {
            final String fontPath = new StringBuilder()
                    .append("fonts/")
                    .append(font)
                    .toString();

            // Any load failure is caught, so a wrong file name leaves the default typeface instead
            // of breaking layout inflation.
            try {
                final Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                setTypeface(tf);
            }
            catch (final Exception e)
            {
                //Do nothing
            }
        }
    }
}
