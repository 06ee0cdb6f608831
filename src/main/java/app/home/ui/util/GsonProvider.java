package app.home.ui.util;

import com.google.gson.Gson;

/**
 * The one Gson the app reads and writes JSON with.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
