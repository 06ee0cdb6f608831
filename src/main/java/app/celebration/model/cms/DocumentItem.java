/*
 * Response model for one document entry, with every value kept as a string; document, date,
 * department and path have getters, while company and fileName do not.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class DocumentItem extends BaseResponse {

    private String document;
    private String company;
    private String date;
    private String department;
    private String fileName;
    private String path;

    public String getDate() {
        return date;
    }

    public String getDepartment() {
        return department;
    }


    public String getDocument() {
        return document;
    }

    public String getPath() {
        return path;
    }
}
