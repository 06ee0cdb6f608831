/*
 * Wraps a list of CmsItem entries; the list stays null unless deserialization sets it.
 */
package app.cms.model.response;

import app.cms.model.CmsItem;
import app.network.model.BaseResponse;

import java.util.List;

public class CmsItemListResponse extends BaseResponse {
    private List<CmsItem> cmsResponseList;

    public List<CmsItem> getCmsResponseList() {
        return cmsResponseList;
    }
}
