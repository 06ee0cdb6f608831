/*
 * Turns a failed Volley request into an ApiError and passes the outcome to one of four abstract
 * hooks that subclasses implement. classifyError maps the HTTP status of a response that has a
 * body to a MessageType. handleError then builds the error text from string resources or, for
 * status 200, from the JSON body. Failures with no response body are split by Volley error type
 * into connection, timeout or general errors, all sent to onGeneralError. getHeaders builds the
 * common request headers and reads the session token through the stored Context.
 */
package app.network.handler;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.home.ui.Callbacks;
import app.home.ui.MessageType;
import app.home.ui.util.GsonProvider;
import app.network.model.ApiError;
import app.network.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;

public abstract class ErrorHandler implements ErrorHandlerContract {

    private final Context context;

    public ErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public <K> void handleError(VolleyError error, BaseRequest request, Class<K> clazz, Callbacks.ResultCallback<K> resultCallback, Callbacks.ErrorCallback2 errorCallback) {
        ApiError serverError;

        // For a missing response or body, classifyError returns GENERAL, but the else branch below
        // handles that case without using the result.
        MessageType messageType = classifyError(error);

        // The switch runs only when there is a body. For example, a 404 with a body is classified
        // GENERAL and goes to the first case.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            switch (messageType) {
                case GENERAL:
                    // The status code fills the format argument of network_http_error, so a 404
                    // shows that number in the text.
                    onGeneralError(new ApiError("-", null, this.context.getString(R.string.network_http_error, error.networkResponse.statusCode)), request, errorCallback);
                    break;
                case SERVERFAILED:
                    serverError = new ApiError();
                    // The id is the status code, so toString gives the general error text followed
                    // by "(500)".
                    serverError.setId(String.valueOf(error.networkResponse.statusCode));
                    serverError.setMessage(this.context.getString(R.string.network_general_error));
                    onServerFailed(serverError, request, errorCallback);
                    break;
                case BUSINESS:
                    // A 200 that reaches the error path is read as an ApiResponse. The bytes are
                    // decoded with the platform default charset.
                    ApiResponse apiResponse = GsonProvider.getGson().fromJson(new String(error.networkResponse.data), ApiResponse.class);
                    // When the message is "GeneralError.InvalidModel" and there is at least one
                    // model state, the first state's first message is used, or its code if it has
                    // no messages. Otherwise the top-level message is used. In every case the id
                    // is responseState as text.
                    serverError = apiResponse.getMessage().equals("GeneralError.InvalidModel") && apiResponse.getModelStateList().size() > 0 ?
                            (apiResponse.getModelStateList().get(0).getMessageList().size() > 0 ? new ApiError(String.valueOf(apiResponse.getResponseState()), null, apiResponse.getModelStateList().get(0).getMessageList().get(0)) : new ApiError(String.valueOf(apiResponse.getResponseState()), null, apiResponse.getModelStateList().get(0).getCode())) :
                            new ApiError(String.valueOf(apiResponse.getResponseState()), null, apiResponse.getMessage());

                    handleBusinessError(serverError, request, errorCallback);
                    break;
                // A 401 gets fixed confirmation text but goes to onGeneralError, not to a hook of
                // its own.
                case CONFIRMATION:
                    serverError = new ApiError();
                    serverError.setId(String.valueOf(error.networkResponse.statusCode));
                    serverError.setMessage(this.context.getString(R.string.network_user_confirmation_error));
                    onGeneralError(serverError, request, errorCallback);
                    break;
                // Status 100 builds no ApiError, and the hook gets only the request and the
                // callback.
                case FORCE_UPDATE:
                    handleForceUpdate(request, errorCallback);
                    break;
                default:
                    break;
            }
        } else {
            // With no body, the error type chooses the text, and the id is always "-".
            if (error instanceof NoConnectionError) {
                serverError = new ApiError("-", null, this.context.getString(R.string.network_connection_error));
            } else if (error instanceof TimeoutError) {
                serverError = new ApiError("-", null, this.context.getString(R.string.network_timeout_error));
            } else {
                serverError = new ApiError("-", null, this.context.getString(R.string.network_general_error));
            }

            onGeneralError(serverError, request, errorCallback);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so callers can add to it without affecting later
        // requests.
        Map<String, String> headers = new HashMap<>();

        headers.put("Locale", "tr");
        headers.put("Company", "1");

        String token = SessionStore.getInstance(getContext()).getToken();
        // Authorization is added only when StringUtils.isEmpty(token) is false; the token is sent as is,
        // with no scheme prefix.
        if (!StringUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }

        return headers;
    }

    /**
     * These hooks are package-private, so a subclass that implements them must be in
     * app.network.handler.
     */
    abstract void handleForceUpdate(BaseRequest request, Callbacks.ErrorCallback2 errorCallback);

    abstract void handleBusinessError(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback);

    abstract void onGeneralError(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback);

    abstract void onServerFailed(ApiError serverError, BaseRequest request, Callbacks.ErrorCallback2 errorCallback);

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The mapping is 500 to SERVERFAILED, 200 to BUSINESS, 100 to FORCE_UPDATE and 401 to
     * CONFIRMATION. Any other status, or a missing body, gives GENERAL.
     */
    protected MessageType classifyError(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            if (error.networkResponse.statusCode == 500) {
                return MessageType.SERVERFAILED;
            } else if (error.networkResponse.statusCode == 200) {
                return MessageType.BUSINESS;
            } else if (error.networkResponse.statusCode == 100) {
                return MessageType.FORCE_UPDATE;
            } else if (error.networkResponse.statusCode == 401) {
                return MessageType.CONFIRMATION;
            }
        }

        return MessageType.GENERAL;
    }
}
