package app.home.ui;

import java.util.List;

import app.network.model.ApiError;

/**
 * The callbacks a request hands its result or its errors to, and the settings every request reads.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public interface ErrorCallback2 {
        void onResult(List<ApiError> errors);
    }

    public static final class Settings {
        /** Every request path is appended to this. */
        public static String baseUrl;
        /** Milliseconds a request may take. */
        public static int networkTimeout;
    }
}
