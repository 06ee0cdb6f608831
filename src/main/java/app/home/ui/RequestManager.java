/*
 * A call to execute either answers from the session cache or sends a Volley request. That
 * request's parseNetworkResponse unwraps the envelope, and its deliverResponse and deliverError
 * both pass through finished before reaching the callback or the listener. The running counts and
 * the pending set are shared by all requests of this manager and are changed only in execute,
 * finished and cancelAll.
 */
package app.home.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.home.ui.util.GsonProvider;
import app.network.handler.ErrorHandlerContract;
import app.network.handler.HttpMethod;
import app.network.handler.ViewRequest;
import app.network.server.ServerClient;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;

/**
 * Sends a screen's requests. Each answer is an envelope {responseState, message, modelStateList,
 * data}: state 1 hands data, read as the asked type, to the result callback; state 100 is a forced
 * update, handed on as status 100 with the update info; any other state is a business error, handed
 * on as status 200 with the envelope. Failures go to the screen's ErrorHandlerContract. A progress
 * overlay covers the request's container while it runs.
 */
public class RequestManager {

    /**
     * These are values of the envelope's responseState; FORCE_UPDATE is also the status of the
     * built response, so the error handler can tell a forced update apart.
     */
    private static final int SUCCESS = 1;
    private static final int FORCE_UPDATE = 100;

    /**
     * Supplies the context, which must be a BaseActivity or the casts in execute and cancelAll
     * fail; it also supplies the common headers and the handling of every failure.
     */
    private final ErrorHandlerContract listener;
    /** Requests running per container, so the overlay goes when the last of them ends. */
    private final Map<ViewGroup, Integer> running = new HashMap<>();
    private final Set<Request<?>> pending = new HashSet<>();

    public RequestManager(ErrorHandlerContract listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public <K> void execute(final ViewRequest request, final Class<K> type, final Callbacks.ResultCallback<K> callback, final Callbacks.ErrorCallback2 errorCallback) {
        final BaseActivity activity = (BaseActivity) listener.getContext();
        final Map<String, Object> cache = SessionStore.getInstance(activity).getCache();
        // The request's attribute JSON is the cache key, so two cacheable requests with the same
        // attributes share one stored result.
        final String key = request.getRequestAttributeJson();
        if (request.getCacheable() && cache.containsKey(key)) {
            final K cached = (K) cache.get(key);
            // Like an answer from the server, a kept one arrives after the caller's code has run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(cached);
                    }
                }
            });
            // A cached answer shows no overlay and touches no count, so finished is never needed
            // for it.
            return;
        }
        // Without its own container, a request covers the activity's content_layout; when neither
        // exists, no overlay is shown and the request is not counted.
        final ViewGroup container = request.getViewGroup() != null ? request.getViewGroup() : (ViewGroup) activity.findViewById(R.id.content_layout);
        if (request.getOverlayMode() != OverlayMode.NONE && container != null) {
            activity.showOverlayIn(request.getOverlayMode(), container);
            Integer count = running.get(container);
            // For two requests on one container the count goes 1 then 2; the first to end brings
            // it back to 1, and the overlay stays until the second ends.
            running.put(container, count == null ? 1 : count + 1);
        }

        // Every method other than GET is sent as POST; no error listener is passed because
        // deliverError is overridden.
        Request<K> volleyRequest = new Request<K>(request.getHttpMethod() == HttpMethod.GET ? Request.Method.GET : Request.Method.POST,
                Callbacks.Settings.baseUrl + request.getUrl(), null) {
            @Override
            public void deliverError(VolleyError error) {
                // The overlay is released before the error is handled, so a dialog or screen
                // opened there is not covered.
                finished(activity, container, this);
                listener.handleError(error, request, type, callback, errorCallback);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = listener.getHeaders();
                // Custom headers are added after the common ones, so a custom header with the same
                // name replaces the common value.
                if (request.getCustomHeaders() != null) {
                    headers.putAll(request.getCustomHeaders());
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return request.getRequestPayload() == null ? null : GsonProvider.getGson().toJson(request.getRequestPayload()).getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<K> parseNetworkResponse(NetworkResponse response) {
                try {
                    // A body that is not a JSON object, or has no responseState, throws here and
                    // ends up in the catch below as an error with no networkResponse.
                    JsonObject envelope = JsonParser.parseString(new String(response.data, StandardCharsets.UTF_8)).getAsJsonObject();
                    int state = envelope.get("responseState").getAsInt();
                    if (state == SUCCESS) {
                        return Response.success(GsonProvider.getGson().fromJson(envelope.get("data"), type), null);
                    }
                    if (state == FORCE_UPDATE) {
                        byte[] updateInfo = envelope.get("data").toString().getBytes(StandardCharsets.UTF_8);
                        // The data field's JSON text becomes the body of a made-up response with
                        // status 100, keeping the real timing and headers; ActivityRequestListener
                        // hands that body to ForceUpdateActivity.
                        return Response.error(new VolleyError(new NetworkResponse(FORCE_UPDATE, updateInfo, false, response.networkTimeMs, response.allHeaders)));
                    }
                    // The real response is kept, so the error handler can read the envelope and
                    // its message.
                    return Response.error(new VolleyError(response));
                } catch (RuntimeException e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(K result) {
                finished(activity, container, this);
                // Only non-null results are kept, so a later identical cacheable request is
                // answered from the cache.
                if (request.getCacheable() && result != null) {
                    cache.put(key, result);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
        // The timeout comes from Settings, with no retries; Volley's own HTTP cache is off, and
        // only the session cache is used.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Callbacks.Settings.networkTimeout, 0, 1f));
        volleyRequest.setShouldCache(false);
        pending.add(volleyRequest);
        ServerClient.getInstance(activity, null).addToRequestQueue(volleyRequest);
    }

    private void finished(BaseActivity activity, ViewGroup container, Object request) {
        pending.remove(request);
        Integer count = running.get(container);
        // No count means the request showed no overlay, or cancelAll already cleared the counts.
        if (count == null) {
            return;
        }
        if (count > 1) {
            running.put(container, count - 1);
        } else {
            running.remove(container);
            activity.hideOverlay(container);
        }
    }

    /**
     * Drops every request of this screen; none of them answers after this, so their overlays go too.
     */
    public void cancelAll() {
        BaseActivity activity = (BaseActivity) listener.getContext();
        for (Request<?> request : pending) {
            request.cancel();
        }
        pending.clear();
        for (ViewGroup container : running.keySet()) {
            activity.hideOverlay(container);
        }
        running.clear();
    }
}
