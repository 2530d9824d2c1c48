/*
 * Turns a File into a Uri that can be handed to other apps. On API 24 (7.0) and above it builds a
 * FileProvider content Uri using the authority from MpWeexManager; below that it returns a plain
 * file Uri.
 */
package com.belvabex.zq.module.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.belvabex.mpweex.MpWeexManager;

import java.io.File;

/**
 * Below Build.VERSION.SDK_INT 24(7.0) we use Uri.fromFile(File f)
 * to get Uri, else a FileProvider uri.
 */
public final class FileUriUtils {

  /**
   * The FileProvider branch throws IllegalArgumentException when the file lies outside the paths
   * configured for that authority. The file-Uri branch never checks the file.
   */
  public static Uri getFileUri(Context context, File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return getFileProviderUri(context, file);
    } else {
      return Uri.fromFile(file);
    }
  }

  /**
   * 通过FileProvider获取文件uri（sdk>=24）
   */
  private static Uri getFileProviderUri(Context context, File file) {
    // The authority must match a FileProvider declared in the app manifest, or getUriForFile
    // fails.
    String authority = MpWeexManager.getInstance().getProviderAuthority();
    return FileProvider.getUriForFile(context, authority, file);
  }

  /**
   * Sets both data and type in one call, since separate setData/setType calls clear each other. On
   * API 24 and above it also adds read and write grant flags, so the receiving activity can open
   * the content Uri.
   */
  private static void setIntentDataAndType(Intent intent, String type, Uri uri) {
    intent.setDataAndType(uri, type);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
  }
}
