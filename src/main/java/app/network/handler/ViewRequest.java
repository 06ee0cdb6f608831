package app.network.handler;

import android.view.ViewGroup;

import app.home.ui.OverlayMode;
import app.network.model.RequestPayload;

import java.util.Map;

/**
 * Request that also carries an overlay mode, a cacheable flag and a view group set after
 * construction.
 */
public class ViewRequest extends BaseRequest {
    private ViewGroup viewGroup;
    private OverlayMode body;
    private Boolean cacheable;

    public ViewRequest(String url, RequestPayload requestPayload, Map<String, String> customHeaders, OverlayMode body, boolean cacheable) {
        // Defaults to POST.
        this(url, requestPayload, customHeaders, HttpMethod.POST, body, cacheable);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public OverlayMode getBody() {
        return body;
    }

    /**
     * Boxed, but both constructors set it from a primitive, so it is never null.
     */
    public Boolean getCacheable() {
        return cacheable;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public ViewRequest(String url, RequestPayload requestPayload, Map<String, String> customHeaders, HttpMethod httpMethod, OverlayMode body, boolean cacheable) {
        super(url, requestPayload, customHeaders, httpMethod);
        this.body = body;
        this.cacheable = cacheable;
    }
}
