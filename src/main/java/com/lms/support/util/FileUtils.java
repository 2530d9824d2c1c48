package com.lms.support.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the directory at path with everything in it; true if nothing is left. */
    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
