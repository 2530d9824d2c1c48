/*
 * Resolves an image Uri to a filesystem path by reading the MediaStore DATA column through the
 * ContentResolver. On KitKat and above, media-provider document Uris are looked up by numeric id
 * in external images, and downloads-provider documents through a public_downloads Uri with the id
 * appended. Other content Uris are queried directly, and file Uris return their own path. Below
 * KitKat, every Uri is queried directly. A failed or empty query gives null, while a
 * KitKat-or-later Uri that matches no branch gives an empty string.
 */
package com.belvabex.zq.module.photopicker;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 *
 * system images database helper.
 *
 */
public final class ImagePathUtils {

  private static final String MEDIA_DOCUMENTS_AUTHORITY = "com.android.providers.media.documents";
  private static final String DOWNLOADS_DOCUMENTS_AUTHORITY = "com.android.providers.downloads.documents";

  private static final String CONTENT_SCHEME = "content";
  private static final String FILE_SCHEME = "file";

  /**
   * From SDK_INT 19 (4.4) on, resolves document, content and file uris; below, queries the data column.
   */
  public static String getPath(Context context, Uri uri) {
    String path;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      path = getDocumentPath(context, uri);
    } else {
      path = getDataPath(context, uri);
    }
    return path;
  }

  /**
   * Resolves the file path of a document, content or file uri.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT) private static String getDocumentPath(Context context,
      Uri uri) {
    // Returned unchanged when a document Uri has an unlisted authority, or when the scheme is
    // neither content nor file.
    String path = "";
    if (DocumentsContract.isDocumentUri(context, uri)) {
      final String docId = DocumentsContract.getDocumentId(uri);
      if (MEDIA_DOCUMENTS_AUTHORITY.equals(uri.getAuthority())) {
        // Expects a document id such as "image:42". The part after the colon becomes the selection
        // "_id=42" against external images.
        String selection =
            MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
        path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
      } else if (DOWNLOADS_DOCUMENTS_AUTHORITY.equals(uri.getAuthority())) {
        // if files come from DownloadsProvider
        try {
          final Uri document =
              ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                  Long.valueOf(docId));
          path = queryDataColumn(context, document, null);
        } catch (NumberFormatException e) {
          // non-numeric document id: query the document uri itself
          path = queryDataColumn(context, uri, null);
        }
      }
    } else if (CONTENT_SCHEME.equalsIgnoreCase(uri.getScheme())) {
      path = queryDataColumn(context, uri, null);
    } else if (FILE_SCHEME.equalsIgnoreCase(uri.getScheme())) {
      path = uri.getPath();
    }
    return path;
  }

  private static String getDataPath(Context context, Uri uri) {
    return queryDataColumn(context, uri, null);
  }

  /**
   * Queries only the DATA column and reads it from the first row. A null cursor, an empty result
   * or any exception leaves the path null. The finally block closes the cursor on every path,
   * including failures.
   */
  private static String queryDataColumn(Context context, Uri uri, String selection) {
    String path = null;
    final String[] projection = {
        MediaStore.Images.Media.DATA
    };
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(uri, projection, selection, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the column.
        // The catch below absorbs it, and null is returned.
        final int column_index = cursor.getColumnIndexOrThrow(projection[0]);
        path = cursor.getString(column_index);
      }
    } catch (Exception e) {
      // the path stays null
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return path;
  }
}
