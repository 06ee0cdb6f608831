package testsupport;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Before;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * A test that starts in the secure home, logged in as the seeded user 1.
 */
public abstract class HomeTest extends BackendTest {

    protected SecureHomeActivity home;

    @Before
    public void openHome() {
        home = TestApp.home(backend, 1, new Intent());
    }

    /** The screen in the home's fragment container. */
    protected Fragment currentScreen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }
}
