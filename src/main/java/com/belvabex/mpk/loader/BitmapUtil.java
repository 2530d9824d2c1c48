/*
 * Image helpers for encoding, measuring, saving and scaling pictures. toBase64 encodes a bitmap as
 * a Base64 JPEG, and getImageSize reads a file's dimensions without decoding its pixels. Saving
 * chains insertImageUri, which creates a MediaStore entry under DCIM/Camera, with writeBitmap,
 * which compresses into that entry; saveBitmap shows a toast only when the write happened.
 * scaleBitmapFile decodes a file, resizes it onto a new canvas through a scale matrix, and then
 * hands it to rotateBitmap, which turns it by the EXIF orientation that readExifRotation reads
 * from the same file.
 */
package com.belvabex.mpk.loader;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class BitmapUtil {
    /**
     * Encodes at JPEG quality 100 with no line breaks; a null bitmap returns null.
     */
    public static String toBase64(Bitmap bitmap) throws IOException {
        String base64Data = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the written bytes.
                baos.close();
                byte[] fileBytes = baos.toByteArray();
                base64Data = Base64.encodeToString(fileBytes, Base64.NO_WRAP);
            }
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64Data;
    }

    public static Map<String, Integer> getImageSize(String pictureFile) {
        Map<String, Integer> imageSize = new HashMap<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; the sizes are returned
        // under the keys "w" and "h".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictureFile, options);
        imageSize.put("w", options.outWidth);
        imageSize.put("h", options.outHeight);
        return imageSize;
    }

    private static void saveBitmap(Context context, Bitmap bitmap, String picName, String type, Bitmap.CompressFormat fmt) throws IOException {
        Uri uri = insertImageUri(context, picName, type);
        // A failed insert gives a null uri, which makes writeBitmap return false, so no toast is
        // shown.
        if (writeBitmap(context, bitmap, uri, fmt)) {
            DialogUtils.showToast(context, Toast.LENGTH_SHORT, "bottom", context.getString(ResourceIds.StringRes.mpweex_save_photo_success));
        }
    }

    public static Uri insertImageUri(Context context, String picName, String type) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
        values.put(MediaStore.Images.Media.MIME_TYPE, type);
        // On Q and later the location is a relative path inside DCIM/Camera; earlier versions need
        // an absolute file path in DATA, built from the public DCIM directory plus picName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/" + picName;
            values.put(MediaStore.Images.Media.DATA, path);
        }
        // ContentResolver.insert can return null, which writeBitmap treats as nothing to write.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean writeBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat fmt) throws IOException {
        if (uri != null) {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            // Returns true only when the uri, the stream and the bitmap are all present.
            if (out != null && bitmap != null) {
                bitmap.compress(fmt, 100, out);
                out.close();
                return true;
            }
        }
        return false;
    }

    private static Bitmap scaleBitmap(String pictureFile, Integer targetSize,
                                      Integer targetWidth, Integer targetHeight) throws IOException {
        return scaleBitmapFile(pictureFile, targetSize, targetWidth, targetHeight);
    }

    public static Bitmap scaleBitmapFile(String pictureFile, Integer targetSize, Integer targetWidth,
                                         Integer targetHeight) throws IOException {

        // Returns null when the file cannot be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeFile(pictureFile);
        if (bitmap == null)
            return null;
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        int modifiedHeight = 0;
        int modifiedWidth = 0;

        // targetSize fits the longer side, then targetWidth and then targetHeight override it, so
        // the last non-null target wins; 4000x3000 with targetSize 1000 gives 1000x750, and adding
        // targetHeight 600 gives 800x600.
        if (targetSize != null) {
            if (originWidth >= originHeight) {
                // 横向
                modifiedWidth = targetSize;
                // Integer division truncates, e.g. 1000*3001/4000 gives 750.
                modifiedHeight = targetSize * originHeight / originWidth;
            } else {
                modifiedHeight = targetSize;
                modifiedWidth = targetSize * originWidth / originHeight;
            }
        }

        if (targetWidth != null) {
            modifiedWidth = targetWidth;
            modifiedHeight = targetWidth * originHeight / originWidth;
        }

        if (targetHeight != null) {
            modifiedHeight = targetHeight;
            modifiedWidth = targetHeight * originWidth / originHeight;
        }

        // At least one target must be given; with none, width and height stay 0 and
        // Bitmap.createBitmap rejects them.
        Bitmap scaledBitmap = Bitmap.createBitmap(modifiedWidth, modifiedHeight, Bitmap.Config.ARGB_8888);

        // Maps the original size onto the target, e.g. 1000/4000 = 0.25, and the two factors match
        // closely because the aspect ratio was kept.
        float scaleX = modifiedWidth / (float) originWidth;
        float scaleY = modifiedHeight / (float) originHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The filter flag smooths the bitmap while it is downscaled.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Rotation runs after scaling and reads the EXIF tag from the original file, because the
        // scaled bitmap carries no EXIF data.
        return rotateBitmap(pictureFile, scaledBitmap);
    }

    private static int readExifRotation(String pictureFile) throws IOException {
        ExifInterface exifInterface = new ExifInterface(pictureFile);
        // A missing tag defaults to normal; only the three pure rotation codes map to degrees, and
        // every other code, such as a mirrored one, gives 0.
        int orientationCode = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int rotateValue = 0;
        switch (orientationCode) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotateValue = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotateValue = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotateValue = 270;
                break;
            default:
                break;

        }
        return rotateValue;
    }

    private static Bitmap rotateBitmap(String pictureFile, Bitmap bitmap) throws IOException {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Rotating about the centre with filtering, Bitmap.createBitmap returns a bitmap sized to
        // the rotated bounds, so 1000x750 turned 90 degrees becomes 750x1000.
        matrix.setRotate(BitmapUtil.readExifRotation(pictureFile), width / 2f, height / 2f);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
