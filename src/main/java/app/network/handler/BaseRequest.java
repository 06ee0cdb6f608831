package app.network.handler;

import java.util.Map;

import app.home.ui.util.GsonProvider;
import app.network.model.RequestPayload;

/**
 * What a request asks for: its path, body, own headers and method. Its JSON form is the request's
 * identity, the key of the response cache.
 */
public class BaseRequest {
    private final String url;
    private final RequestPayload requestPayload;
    private final Map<String, String> customHeaders;
    private final HttpMethod httpMethod;

    public BaseRequest(String url, RequestPayload requestPayload, Map<String, String> customHeaders, HttpMethod httpMethod) {
        this.url = url;
        this.requestPayload = requestPayload;
        this.customHeaders = customHeaders;
        this.httpMethod = httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public RequestPayload getRequestPayload() {
        return requestPayload;
    }

    public Map<String, String> getCustomHeaders() {
        return customHeaders;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getRequestAttributeJson() {
        return httpMethod + " " + url + " " + GsonProvider.getGson().toJson(customHeaders) + " " + GsonProvider.getGson().toJson(requestPayload);
    }
}
