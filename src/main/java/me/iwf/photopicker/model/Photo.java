package me.iwf.photopicker.model;

/**
 * One photo of a folder: its media id and file path.
 */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
