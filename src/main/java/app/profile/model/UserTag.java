/*
 * Wraps one tag string. UpdateProfileClickListener sends only these strings.
 */
package app.profile.model;

public class UserTag {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
