/*
 * Holds one photo album: an id, a name, a cover path, a date and a mutable list of Photo objects.
 * addPhoto appends to that list and getPhotoPaths reads it back in order. Equality and hashing use
 * only the id and the name, so two folder objects built from the same id and name count as the
 * same key in a set or map whatever photos they hold.
 */
package me.iwf.photopicker.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolder {

    private String bucketId;
    private String coverPath;
    private String bucketName;
    private long   date;

    private List<Photo> photos = new ArrayList<>();

    @Override
    public boolean equals(Object o) {

        // Two distinct folders are equal only when both have a non-empty bucketId and both id and
        // name match; a folder whose id is null or empty equals nothing but itself, even another
        // folder with the same name.
        if (this == o) return true;
        if (!(o instanceof PhotoFolder)) return false;

        PhotoFolder that = (PhotoFolder) o;
        boolean hash = !TextUtils.isEmpty(this.bucketId);
        boolean oHash = !TextUtils.isEmpty(that.bucketId);

        if (hash && oHash) {

            if (TextUtils.equals(this.bucketId, that.bucketId)) {
                return TextUtils.equals(this.bucketName, that.bucketName);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares and skips empty ones, so it stays consistent
        // with equals; e.g. id "7" with an empty name hashes to "7".hashCode(), and with name "A"
        // to 31 * "7".hashCode() + "A".hashCode().
        if (TextUtils.isEmpty(bucketId)) {
            if (TextUtils.isEmpty(bucketName)) {
                return 0;
            } else {
                return bucketName.hashCode();
            }
        } else {
            int result = bucketId.hashCode();

            if (TextUtils.isEmpty(bucketName)) {
                return result;
            }
            result = 31 * result + bucketName.hashCode();
            return result;
        }
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this folder.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Stores the given list itself; passing null makes getPhotoPaths and addPhoto throw
     * NullPointerException.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {

        // Sized to the photo count up front; paths come out in the same order as the photos.
        List<String> paths = new ArrayList<>(photos.size());

        for (Photo p : photos) {
            paths.add(p.getPath());
        }

        return paths;
    }

    public void addPhoto(int id, String path) {

        photos.add(new Photo(id, path));
    }
}
