/*
 * One news entry with title, content and attached CmsMedia; getNewsMedia returns the stored list
 * itself, so changes to it show in the item.
 */
package app.cms.model.response;

import app.cms.model.CmsMedia;
import app.network.model.BaseResponse;

import java.util.List;

public class NewsItem extends BaseResponse {
    private String content;
    private String createDate;
    private int id;
    private List<CmsMedia> newsMedia;
    private String order;
    private String title;

    public String getContent() {
        return content;
    }

    public List<CmsMedia> getNewsMedia() {
        return newsMedia;
    }

    public String getTitle() {
        return title;
    }
}
