/*
 * Holds one file entry from a file list response; only its path and title are read back.
 */
package app.celebration.model;

public class FileItem {

    private String title;
    private String fileName;
    private String path;
    private String description;

    public String getPath()
    {
        return path;
    }
    public String getTitle()
    {
        return title;
    }
}
