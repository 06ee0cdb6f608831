package testsupport;

import android.content.Intent;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * A test that starts in the secure home, logged in as the seeded user 1.
 */
public abstract class HomeTest extends BackendTest {

    /** The home's controller, which takes it through leaving the app and coming back. */
    protected ActivityController<SecureHomeActivity> app;
    protected SecureHomeActivity home;

    @Before
    public void openHome() {
        app = TestApp.homeController(backend, 1, new Intent());
        home = app.get();
    }
}
