// Stand-in for the Fabric SDK that starts the analytics kits (an outside service): it only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getSimpleName());
        }
    }
}
