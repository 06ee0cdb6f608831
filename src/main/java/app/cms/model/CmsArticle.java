/*
 * A read-only CMS article: the private fields have no setters, so only reflective deserialization
 * fills them.
 */
package app.cms.model;

public class CmsArticle {

    private String createDate;
    private String description;
    private String state;
    private String summary;
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
