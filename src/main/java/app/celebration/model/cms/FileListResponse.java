/*
 * Response model wrapping the list of FileItem entries; the getter hands back the stored list,
 * null if none was set.
 */
package app.celebration.model.cms;

import java.util.List;

import app.celebration.model.FileItem;
import app.network.model.BaseResponse;

public class FileListResponse extends BaseResponse
{
    private List<FileItem> generalComponentFileObjList;

    public List<FileItem> getGeneralComponentFileObjList()
    {
        return generalComponentFileObjList;
    }
}
