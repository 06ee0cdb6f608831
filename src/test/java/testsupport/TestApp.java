package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.ui.Callbacks;
import app.home.ui.util.GsonProvider;
import app.network.server.ServerClient;
import backend.StandInBackend;
import app.user.model.UserProfile;
import keystore.AndroidKeyStoreProvider;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Sets up what a test run needs as a device and its server would: the key store, fresh process-wide
 * singletons (Robolectric keeps static fields between tests), and the stand-in backend on this machine.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Secure homes of earlier tests: their hub connections are closed before the next test. */
    private static final List<SecureHomeActivity> HOMES = new ArrayList<>();

    public static StandInBackend start() {
        for (SecureHomeActivity old : HOMES) {
            try {
                homeField("connected").set(old, false);
                ((HubConnection) homeField("hubConnection").get(old)).stop();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // already closed
            }
        }
        HOMES.clear();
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
        return homeController(backend, userId, intent).get();
    }

    /**
     * The same, with the controller that takes the screen through leaving the app and coming back,
     * once the home's chat hub has connected in the background (before a user's first tap).
     */
    public static ActivityController<SecureHomeActivity> homeController(StandInBackend backend, int userId, Intent intent) {
        ActivityController<SecureHomeActivity> controller = openHome(backend, userId, intent);
        waitUntil(() -> {
            try {
                return ((HubConnection) homeField("hubConnection").get(controller.get())).getConnectionId() != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return controller;
    }

    /** The same, without waiting for the chat hub. */
    public static ActivityController<SecureHomeActivity> openHome(StandInBackend backend, int userId, Intent intent) {
        SessionStore store = SessionStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        store.saveToken(backend.issueToken(userId));
        store.saveUser(GsonProvider.getGson().fromJson(backend.data().getAsJsonArray("users").get(userId - 1), UserProfile.class));
        ActivityController<SecureHomeActivity> controller = Robolectric.buildActivity(SecureHomeActivity.class, intent).setup();
        HOMES.add(controller.get());
        return controller;
    }

    /** A secure home that the system brings back from the state it saved. */
    public static SecureHomeActivity restore(Bundle saved) {
        SecureHomeActivity home = Robolectric.buildActivity(SecureHomeActivity.class, new Intent()).setup(saved).get();
        HOMES.add(home);
        return home;
    }

    /** Empties a static field, as a new process of the app would have it. */
    public static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field homeField(String name) throws NoSuchFieldException {
        Field field = SecureHomeActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The screen in the home's fragment container. */
    public static Fragment shown(SecureHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the activity's screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next activity the screen starts, once it has started one. */
    public static Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Types a query into a list's search while the list shows an earlier query's result: what the
     * list was told it holds stays until the filter's result is handed over on the main thread, and
     * then that many rows show.
     */
    public static void searchAgain(SearchView search, RecyclerView rows, String query, int count) {
        int told = rows.getAdapter().getItemCount();
        search.setQuery(query, false);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(told, rows.getAdapter().getItemCount());
        waitUntil(() -> rows.getChildCount() == count);
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds, for at
     * most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
