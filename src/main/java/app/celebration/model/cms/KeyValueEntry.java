/*
 * Response model pairing an int key with a string; only the value has a getter.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class KeyValueEntry extends BaseResponse {

    private int key;
    private String value;


    public String getValue() {
        return value;
    }
}
