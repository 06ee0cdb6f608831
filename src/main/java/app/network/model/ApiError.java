/*
 * Holds an error's id, field name and message, as built by ErrorHandler, and renders them as text
 * in toString.
 */
package app.network.model;

import java.util.Map;

public class ApiError {
    private Map<String, String> additionalData;
    private String id;
    private String fieldName;
    private String message;

    public ApiError() {
    }

    public ApiError(String id, String fieldName, String message) {
        this.id = id;
        this.fieldName = fieldName;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The error message, or an empty string if there is none.
     */
    public String getMessage() {
        return this.message == null ? "" : this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The id is added in parentheses only when it is non-null and non-empty. For example,
        // message "Timeout" with id "-" gives "Timeout(-)".
        return this.getMessage() + (this.getId() != null && !this.getId().equals("") ? "(" + this.getId() + ")" : "");
    }
}
