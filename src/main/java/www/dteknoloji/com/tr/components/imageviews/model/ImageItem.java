/*
 * Holds an image URL, title and link, all set once in the constructor; only the URL can be read
 * through a getter.
 */
package www.dteknoloji.com.tr.components.imageviews.model;

public class ImageItem {
    private String title;
    private String imageUrl;
    private String link;

    public ImageItem(String imageUrl, String title, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
