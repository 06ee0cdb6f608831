package app.network.handler;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import app.home.ui.Callbacks;

/**
 * What the request manager needs of its screen: the common headers, a context, and the handling of
 * a failed request.
 */
public interface ErrorHandlerContract {

    <K> void handleError(VolleyError error, BaseRequest request, Class<K> clazz, Callbacks.ResultCallback<K> resultCallback, Callbacks.ErrorCallback2 errorCallback);

    Map<String, String> getHeaders();

    Context getContext();
}
