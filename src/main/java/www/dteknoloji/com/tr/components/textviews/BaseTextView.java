package www.dteknoloji.com.tr.components.textviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import tr.com.dteknoloji.www.dmobiledaily.R;
import app.home.ui.util.FontType;

/**
 * A {@link TextView} that sets font family according to the attributes defined in the layout.
 */
public class BaseTextView extends TextView {

    public BaseTextView(final Context context) {
        this(context, null);
    }

    public BaseTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFontAttributes(context, attrs);
    }

    public BaseTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFontAttributes(context, attrs);
    }

    /**
     * Called in order to load {@link BaseTextView}'s custom font property.
     *
     * @param context The context.
     * @param attrs   The attribute set.
     */
    protected void loadFontAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView, 0, 0);

        // index 0 is the font attribute of the BaseTextView styleable
        if (typedArray.hasValue(R.styleable.BaseTextView_fontType)) {
            setFont(FontType.fromValue(typedArray.getInt(R.styleable.BaseTextView_fontType, -1)));
        }

        typedArray.recycle();
    }

    /**
     * Set this {@link TextView}'s font by given {@link FontType} parameter.
     *
     * @param type {@link FontType} value.
     */
    public void setFont(final FontType type) {
        if (type == null) {
            return;
        }

        final Typeface typeface = type.getTypeface(getContext());

        setTypeface(typeface);
    }

}
