/*
 * Response model for one file; only path is readable, fileName has no getter.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class FileDocument extends BaseResponse {

    private String fileName;
    private String path;


    public String getPath() {
        return path;
    }
}
