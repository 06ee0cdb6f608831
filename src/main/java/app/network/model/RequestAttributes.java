package app.network.model;

import app.network.handler.BaseRequest;

import org.apache.commons.lang3.StringUtils;

public final class RequestAttributes {

    private String requestAttributeJson;

    public RequestAttributes(BaseRequest request) {
        this.requestAttributeJson = request.getRequestAttributeJson();
    }

    public String getRequestAttributeJson() {
        return requestAttributeJson;
    }

    /**
     * Compares only the attribute JSON. When this side's string is empty, the
     * result is false, even for the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if(StringUtils.isEmpty(requestAttributeJson)) {
            return false;
        } else if(obj instanceof RequestAttributes) {
            return requestAttributeJson.equals(((RequestAttributes) obj).getRequestAttributeJson());
        }

        return false;
    }
}
