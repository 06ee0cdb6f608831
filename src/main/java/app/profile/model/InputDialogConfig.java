/*
 * Mutable settings for a text input dialog: a title, two sets of field values, an int for each
 * input and a hide flag. OnMyMindClickListener builds one by setting the title, the first input,
 * its reflection and the hide flag, then passes it to QuotationEditDialog.
 */
package app.profile.model;

public class InputDialogConfig {
    private boolean hideValues;
    private FieldValues firstInput, secondInput;
    /**
     * OnMyMindClickListener sets this to a view id resource. An int field that is never set stays
     * 0, as the second one does in that listener.
     */
    private int firstInputReflection;
    private int secondInputReflection;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondInput(FieldValues secondInput) {
        this.secondInput = secondInput;
    }

    public FieldValues getSecondInput() {
        return secondInput;
    }

    public int getSecondInputReflection() {
        return secondInputReflection;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHideValues() {
        return hideValues;
    }

    public FieldValues getFirstInput() {
        return firstInput;
    }

    public int getFirstInputReflection() {
        return firstInputReflection;
    }

    public void setFirstInput(FieldValues firstInput) {
        this.firstInput = firstInput;
    }

    public void setSecondInputReflection(int secondInputReflection) {
        this.secondInputReflection = secondInputReflection;
    }

    public void setFirstInputReflection(int firstInputReflection) {
        this.firstInputReflection = firstInputReflection;
    }

    public void setHideValues(boolean hideValues) {
        this.hideValues = hideValues;
    }
}
