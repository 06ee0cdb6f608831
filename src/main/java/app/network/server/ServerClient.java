/*
 * Lazily creates one process-wide instance. It installs a CookieManager as the default
 * CookieHandler and owns a Volley RequestQueue built on AppHttpStack. Only the first getInstance
 * call uses its context and cookies; later calls return the existing instance and ignore both.
 */
package app.network.server;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.network.handler.AppHttpStack;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the single request queue and the default cookie manager.
 */
public final class ServerClient {

    private RequestQueue requestQueue;
    private static ServerClient instance;
    private static Context appContext;
    private static CookieManager cookieManager;

    private ServerClient(Context context, Map<URI, List<String>> cookiesToSet) {
        // A null store selects the default in-memory store, and ACCEPT_ALL keeps cookies from any
        // domain.
        cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

        if(cookiesToSet != null) {
            try {
                for(Map.Entry<URI, List<String>> cookies : cookiesToSet.entrySet()) {
                    Map<String, List<String>> cookie = new HashMap<>();
                    // Each URI's strings are stored as Set-Cookie headers, so the manager parses
                    // them as if a response from that URI had sent them.
                    cookie.put("Set-Cookie", cookies.getValue());
                    cookieManager.put(cookies.getKey(), cookie);
                }
            } catch (IOException e) {
                Log.d("ServerContext", "IOException");
            }
        }

        // This replaces the default CookieHandler for the whole process.
        CookieHandler.setDefault(cookieManager);

        appContext = context;
        this.requestQueue = getRequestQueue();
    }

    public static synchronized ServerClient getInstance(Context context, Map<URI, List<String>> cookiesToSet) {
        if (instance == null) {
            instance = new ServerClient(context, cookiesToSet);
        }

        return instance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built on the application context, not on the context that was passed
            // in.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), new AppHttpStack());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
