package www.dteknoloji.com.tr.components.inputviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import tr.com.dteknoloji.www.dmobiledaily.R;
import app.home.ui.util.FontType;

import org.apache.commons.lang3.StringUtils;

/**
 * The main EditText view to be used inside an app.
 * It reads its font definitions from the {@code BaseEditText} styleable attributes.
 * By default the font property is set to {@link FontType#OpenSansRegular} and the hint font
 * to {@link FontType#OpenSansItalic}.
 * <p>
 * You can change the font anytime by setting the {@link BaseEditText#setFont(FontType)} property.
 */
public class BaseEditText extends EditText{
    private FontType font;
    private FontType hintFont;

    public BaseEditText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The typeface is re-evaluated on every edit, so the hint font and the text font swap as
        // the text changes.
        updateTypeface();
    }

    /**
     * Sets the current typeface to the {@link BaseEditText}.
     *
     * @param font Sets the type of font to be used. Default : OpenSansRegular.
     */
    public void setFont(FontType font)
    {
        // A null font is ignored and the current one stays.
        if (font == null)
            return;
        this.font = font;
        updateTypeface();
    }

    /**
     * Sets the current hint typeface to the {@link BaseEditText} if text length is 0.
     *
     * @param font Sets the type of font to be used. Default : OpenSansItalic.
     */
    public void setHintFont(FontType font)
    {
        if (font == null)
            return;
        this.hintFont = font;
        updateTypeface();
    }

    protected void applyAttributes(final Context context, final AttributeSet attrs)
    {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseEditText, 0, 0);
        // Index 1 holds the text font and index 0 the hint font. A missing attribute falls back to
        // the documented default.
        if (styledAttributes.hasValue(R.styleable.BaseEditText_textFontType))
            setFont(FontType.fromValue(styledAttributes.getInt(R.styleable.BaseEditText_textFontType, -1)));
        else
            setFont(FontType.OpenSansRegular);

        if (styledAttributes.hasValue(R.styleable.BaseEditText_hintFontType))
            setHintFont(FontType.fromValue(styledAttributes.getInt(R.styleable.BaseEditText_hintFontType, -1)));
        else
            setHintFont(FontType.OpenSansItalic);

        // The TypedArray must not be read after recycle.
        styledAttributes.recycle();
    }

    protected void updateTypeface()
    {
        if (getContext() == null)
            return;

        // The first branch applies hintFont, the second font. The fonts stay null until
        // applyAttributes runs after the super constructor, so any earlier call leaves the
        // typeface unchanged.
        if (StringUtils.isEmpty(getText())) {
            if (hintFont == null)
                return;

            this.setTypeface(hintFont.getTypeface(getContext()));
        } else {
            if (font == null)
                return;

            this.setTypeface(font.getTypeface(getContext()));
        }
    }
}
