/*
 * Wraps the list of CMS articles a request returns; the list stays null unless deserialization
 * sets it.
 */
package app.cms.model.response;

import app.cms.model.CmsArticle;
import app.network.model.RequestPayload;

import java.util.List;

public class CmsArticleListResponse extends RequestPayload {

    private List<CmsArticle> cmsResponseList;

    public List<CmsArticle> getCmsResponseList() {
        return cmsResponseList;
    }
}
