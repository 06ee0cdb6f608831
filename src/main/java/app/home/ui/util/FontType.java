package app.home.ui.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's fonts, by the value of the font attributes in attrs.xml; loaded once from assets/fonts.
 */
public enum FontType {
    OpenSansRegular(0, "fonts/OpenSans-Regular.ttf"),
    OpensansBold(1, "fonts/OpenSans-Bold.ttf"),
    OpenSansItalic(2, "fonts/OpenSans-Italic.ttf");

    private static final Map<FontType, Typeface> LOADED = new EnumMap<>(FontType.class);

    private final int value;
    private final String path;

    FontType(int value, String path) {
        this.value = value;
        this.path = path;
    }

    /**
     * @return the font with this attribute value, or null for an unknown value.
     */
    public static FontType fromValue(int value) {
        for (FontType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public Typeface getTypeface(Context context) {
        synchronized (LOADED) {
            Typeface typeface = LOADED.get(this);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                LOADED.put(this, typeface);
            }
            return typeface;
        }
    }
}
