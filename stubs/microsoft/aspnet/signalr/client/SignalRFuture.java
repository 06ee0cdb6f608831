// Stand-in for microsoft.aspnet.signalr.client.SignalRFuture of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * The outcome of a start or an invoke. done/onError callbacks run on the thread that completes the
 * future (a client background thread), or at once on the caller's thread when it is already complete.
 */
public class SignalRFuture<V> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Action<V>> actions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean complete;
    private V result;
    private Throwable error;

    public SignalRFuture<V> done(Action<V> action) {
        synchronized (this) {
            if (!complete) { actions.add(action); return this; }
        }
        if (error == null) run(action);
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback errorCallback) {
        synchronized (this) {
            if (!complete) { errorCallbacks.add(errorCallback); return this; }
        }
        if (error != null) errorCallback.onError(error);
        return this;
    }

    /** Waits for the outcome. */
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        if (error != null) throw new ExecutionException(error);
        return result;
    }

    /** Completes with a result (client side). */
    public void setResult(V value) {
        synchronized (this) {
            if (complete) return;
            result = value;
            complete = true;
        }
        latch.countDown();
        for (Action<V> action : actions) run(action);
    }

    /** Completes with an error (client side). */
    public void setError(Throwable t) {
        synchronized (this) {
            if (complete) return;
            error = t;
            complete = true;
        }
        latch.countDown();
        for (ErrorCallback callback : errorCallbacks) callback.onError(t);
    }

    /** An action that throws is reported to the error callbacks. */
    private void run(Action<V> action) {
        try {
            action.run(result);
        } catch (Exception e) {
            for (ErrorCallback callback : new ArrayList<>(errorCallbacks)) callback.onError(e);
        }
    }
}
