/*
 * A read-only CMS entry with title, description and image name, filled only reflectively since it
 * has no setters.
 */
package app.cms.model;

public class CmsItem {
    private String description;
    private String imageName;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTitle() {
        return title;
    }
}
