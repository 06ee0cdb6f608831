/*
 * Process-wide start-up: sets the Turkish locale on resources and as the JVM default, starts crash
 * reporting, sets shared network settings, creates the session store and listens for local
 * "logout" broadcasts.
 */
package www.dteknoloji.com.tr.common;

import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;

import app.client.mobile.core.Limits;
import app.home.ui.Callbacks;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class DailyMobileApplication extends Application {

    private void applyLocale() {
        // The current configuration is copied so only the locale changes and all other settings
        // are kept.
        Configuration config = new Configuration(getApplicationContext().getResources().getConfiguration());
        Locale locale = new Locale("tr", "TR");
        Locale.setDefault(locale);

        config.locale = locale;
        // setLayoutDirection exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(config.locale);
        }
        getApplicationContext().getResources().updateConfiguration(config, null);
    }

    @Override
    public void onCreate() {
        applyLocale();
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        Callbacks.Settings.baseUrl = "https://api.example/api/";
        Callbacks.Settings.networkTimeout = Limits.TIMEOUT_MS;

        // getInstance keeps the first context it receives, so creating the store here binds it to
        // the Application rather than to an activity.
        SessionStore.getInstance(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(new LogoutReceiver(), new IntentFilter("logout"));
    }
}
