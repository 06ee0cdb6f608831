package testsupport;

import org.junit.After;
import org.junit.Before;

import backend.StandInBackend;

/**
 * A test against the stand-in backend, which is started afresh before each test and stopped after it.
 */
public abstract class BackendTest {

    protected StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestApp.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
