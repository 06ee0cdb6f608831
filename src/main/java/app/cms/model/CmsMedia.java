/*
 * A media reference in a news item: a name and a web link, both read-only.
 */
package app.cms.model;

public class CmsMedia {

    private String interWebLink;
    private String mediaName;

    public String getInterWebLink() {
        return interWebLink;
    }

    public String getMediaName() {
        return mediaName;
    }
}
