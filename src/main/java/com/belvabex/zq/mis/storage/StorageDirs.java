package com.belvabex.zq.mis.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the mini-program part keeps its files: unpacked packages under the app's files dir,
 * downloaded packages and the "mps" folder under its cache dir.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    public static File getBaseDir(Context context) {
        return context.getFilesDir();
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
