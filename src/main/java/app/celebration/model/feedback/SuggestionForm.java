/*
 * Request payload with three write-only strings, benefit, suggest and problem, each filled through
 * a matching setter.
 */
package app.celebration.model.feedback;

import app.network.model.RequestPayload;

public class SuggestionForm extends RequestPayload {


    private String benefit;
    private String suggest;
    private String problem;

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
