package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.home.ui.Callbacks;
import app.home.ui.util.GsonProvider;
import app.network.server.ServerClient;
import backend.StandInBackend;
import app.user.model.UserProfile;
import keystore.AndroidKeyStoreProvider;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Sets up what a test run needs as a device and its server would: the key store, fresh process-wide
 * singletons (Robolectric keeps static fields between tests), and the stand-in backend on this machine.
 */
public final class TestApp {

    private TestApp() {
    }

    public static StandInBackend start() {
        AndroidKeyStoreProvider.install();
        clearStatic(SessionStore.class, "instance");
        clearStatic(ServerClient.class, "instance");
        StandInBackend backend = StandInBackend.start(0);
        Callbacks.Settings.baseUrl = backend.baseUrl();
        System.setProperty("signalr.hub.url", "http://127.0.0.1:" + backend.port() + "/signalr");
        return backend;
    }

    /**
     * Stores a session for the seeded user as the login screen does, then opens the secure home with
     * the intent's extras.
     */
    public static SecureHomeActivity home(StandInBackend backend, int userId, Intent intent) {
        SessionStore store = SessionStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        store.saveToken(backend.issueToken(userId));
        store.saveUser(GsonProvider.getGson().fromJson(backend.data().getAsJsonArray("users").get(userId - 1), UserProfile.class));
        return Robolectric.buildActivity(SecureHomeActivity.class, intent).setup().get();
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
