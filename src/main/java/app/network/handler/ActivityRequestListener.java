/*
 * Fills in the base handler's hooks: handleError keeps the failed response's body before
 * delegating, the force-update hook turns that kept body into text for ForceUpdateActivity, and
 * the other three hooks all go through report. responseBody is overwritten by each error, so the
 * force-update hook reads whatever the latest handleError stored.
 */
package app.network.handler;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;
import www.dteknoloji.com.tr.common.activity.ForceUpdateActivity;

/**
 * A screen's error handling: errors go to the request's error callback, or are shown in a dialog
 * when it has none; a forced update opens ForceUpdateActivity.
 */
public class ActivityRequestListener extends ErrorHandler {

    /** The body of the failed response, which carries the update info of a forced update. */
    private byte[] responseBody;

    public ActivityRequestListener(Context context) {
        super(context);
    }

    @Override
    public <K> void handleError(VolleyError error, BaseRequest request, Class<K> clazz, Callbacks.ResultCallback<K> resultCallback, Callbacks.ErrorCallback2 errorCallback) {
        // Errors without a response, such as a timeout or a parse failure from RequestManager,
        // leave this null, and handleForceUpdate cannot then build its text.
        responseBody = error.networkResponse == null ? null : error.networkResponse.data;
        super.handleError(error, request, clazz, resultCallback, errorCallback);
    }

    @Override
    void handleForceUpdate(BaseRequest request, Callbacks.ErrorCallback2 errorCallback) {
        Intent intent = new Intent(getContext(), ForceUpdateActivity.class);
        // With RequestManager, this body is the envelope's data field as JSON text. The error
        // callback is not told of a forced update.
        intent.putExtra("forceUpdateResponse", new String(responseBody, StandardCharsets.UTF_8));
        getContext().startActivity(intent);
    }

    @Override
    void handleBusinessError(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback) {
        report(serverError, errorCallback);
    }

    @Override
    void onGeneralError(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback) {
        report(serverError, errorCallback);
    }

    @Override
    void onServerFailed(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback) {
        report(serverError, errorCallback);
    }

    /**
     * The error is wrapped in a one-element list, so callbacks that read get(0) always find it.
     */
    private void report(ApiError serverError, Callbacks.ErrorCallback2 errorCallback) {
        if (errorCallback != null) {
            errorCallback.onResult(Collections.singletonList(serverError));
        } else {
            MessageUtil.showMessage(getContext(), serverError.getMessage());
        }
    }
}
