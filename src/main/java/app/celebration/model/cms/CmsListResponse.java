/*
 * Response model wrapping a list of Campaign records; the getter returns the stored list itself,
 * which may be null.
 */
package app.celebration.model.cms;

import java.util.List;

import app.celebration.model.Campaign;
import app.network.model.BaseResponse;

public class CmsListResponse extends BaseResponse
{

    private List<Campaign> cmsResponseList;

    public List<Campaign> getCmsResponseList()
    {
        return cmsResponseList;
    }
}
