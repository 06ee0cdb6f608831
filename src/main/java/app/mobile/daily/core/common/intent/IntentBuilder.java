package app.mobile.daily.core.common.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that starts a screen of this app.
 */
public class IntentBuilder {
    private final Context context;
    private final Class<?> target;

    public IntentBuilder(Context context, Class<?> target) {
        this.context = context;
        this.target = target;
    }

    public Intent build() {
        return new Intent(context, target);
    }
}
