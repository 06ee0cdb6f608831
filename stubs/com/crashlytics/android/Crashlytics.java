// Stand-in for the Crashlytics crash reporting kit (an outside analytics service): it only logs.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public Crashlytics() {
        Log.i("Crashlytics", "crash reporting stand-in started");
    }
}
