package com.alronor.sanyawallet.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the app keeps an image file of its own (such as the cropped avatar) by name.
 */
public class ImageFileUtil {

    /** The file's uri in the app's cache folder; the file need not exist yet. */
    public static Uri getCropUri(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(dir, name));
    }
}
