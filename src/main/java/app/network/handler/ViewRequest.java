/*
 * Extends a BaseRequest with UI settings: an overlay mode, a cacheable flag and a ViewGroup that
 * can be set after construction.
 */
package app.network.handler;

import android.view.ViewGroup;

import app.home.ui.OverlayMode;
import app.network.model.RequestPayload;

import java.util.Map;

public class ViewRequest extends BaseRequest {
    private ViewGroup viewGroup;
    private OverlayMode overlayMode;
    /**
     * Boxed from the primitive constructor argument, so it is non-null once constructed.
     */
    private Boolean cacheable;

    /**
     * The shorter constructor defaults the method to POST.
     */
    public ViewRequest(String url, RequestPayload requestPayload, Map<String, String> customHeaders, OverlayMode overlayMode, boolean cacheable) {
        this(url, requestPayload, customHeaders, HttpMethod.POST, overlayMode, cacheable);
    }

    /**
     * No constructor sets the ViewGroup, so it stays null until this is called.
     */
    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public OverlayMode getOverlayMode() {
        return overlayMode;
    }

    public Boolean getCacheable() {
        return cacheable;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public ViewRequest(String url, RequestPayload requestPayload, Map<String, String> customHeaders, HttpMethod httpMethod, OverlayMode overlayMode, boolean cacheable) {
        super(url, requestPayload, customHeaders, httpMethod);
        this.overlayMode = overlayMode;
        this.cacheable = cacheable;
    }
}
