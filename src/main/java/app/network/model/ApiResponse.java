/*
 * Business error body that ErrorHandler parses with Gson: a message, the model states and a
 * numeric response state.
 */
package app.network.model;

import java.util.List;

public class ApiResponse extends BaseResponse {
    private String message;
    private List<ModelState> modelStateList;
    private int responseState;

    public String getMessage() {
        return this.message;
    }

    public List<ModelState> getModelStateList() {
        return modelStateList;
    }

    public int getResponseState() {
        return responseState;
    }
}
