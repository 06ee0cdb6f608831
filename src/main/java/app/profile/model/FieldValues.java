/*
 * Holds up to three text values as a plain mutable bean. OnMyMindClickListener fills only the
 * first one, with the current status text, before passing it to the quotation edit dialog.
 */
package app.profile.model;

public class FieldValues {
    private String firstField;
    private String secondField;
    private String thirdField;

    public String getFirstField() {
        return firstField;
    }

    public String getSecondField() {
        return secondField;
    }

    public String getThirdField() {
        return thirdField;
    }

    public void setFirstField(String firstField) {
        this.firstField = firstField;
    }

    public void setSecondField(String secondField) {
        this.secondField = secondField;
    }

    public void setThirdField(String thirdField) {
        this.thirdField = thirdField;
    }
}
