/*
 * Payload carrying a single token string, set through setToken.
 */
package app.user.request;

import app.network.model.RequestPayload;

public class TokenRequest extends RequestPayload {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
