/*
 * Weex module that lets script pick one image, from the camera or from an in-app selector, and
 * receive a result map through a JSCallback. pick stores the options and callback in fields,
 * checks runtime permissions through EasyPermissions, and launches the camera or the selector.
 * When permissions are missing, the launch resumes in onPermissionsGranted instead.
 * onActivityResult then returns the image unchanged, scales it to a new MediaStore entry, or
 * launches a crop activity whose result arrives in a second onActivityResult call. Because
 * callback, options, photoUri and cropUri live in fields between those calls, each instance serves
 * one pick at a time. When base64 is requested, a background task encodes the file and invokes the
 * callback itself.
 */
package com.belvabex.zq.module.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.zq.mis.MultiImageSelectorActivity;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.mpk.loader.BitmapUtil;
import com.belvabex.mpk.loader.NavigationHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.utils.WXLogUtils;

/**
 * Photo picker(according from system' camera and gallery).
 *
 */

public class WXPhotoPickerModule extends WXSDKEngine.DestroyableModule implements EasyPermissions.PermissionCallbacks {

  /**
   * Request codes route activity and permission results back to the right branch, so they must
   * stay distinct from each other.
   */
  private static final int REQUEST_SELECT_IMAGE = 1;
  private static final int REQUEST_TAKE_PHOTO = 2;

  private static final int REQUEST_CAMERA_PERMS = 3;
  private static final int REQUEST_GALLERY_PERMS = 4;
  private static final int REQUEST_CROP = 5;
  private static final int REQUEST_SETTINGS = 7534;

  /**
   * Values stored under the "result" key of the map sent to script.
   */
  private static final String SUCCESS = "success";
  private static final String CANCEL = "cancel";
  private static final String ERROR = "error";

  /**
   * Keys of the result map. fillFileInfo fills them all, and the base64 task later overwrites
   * "base64".
   */
  private static final String RESULT = "result";
  private static final String FILE_NAME = "fileName";
  private static final String FILE_PATH = "filePath";
  private static final String FILE_SIZE = "fileSize";
  private static final String MIME_TYPE = "mimeType";
  private static final String BASE64_KEY = "base64";
  private static final String FILE_WIDTH = "fileWidth";
  private static final String FILE_HEIGHT = "fileHeight";

  /**
   * Keys read from the pick parameters.
   */
  private static final String TYPE = "type";
  private static final String BASE64_KEY_ALIAS = "base64";
  private static final String OUTPUT_WIDTH = "outputWidth";
  private static final String OUTPUT_HEIGHT = "outputHeight";
  private static final String NO_CROP = "nocrop";

  /**
   * A "type" of 0 opens the camera, and any other value opens the gallery selector.
   */
  private static final int CAMERA_TYPE = 0;

  /**
   * Set per pick. When true, sendImageResult hands the map to base64Task instead of invoking the
   * callback directly.
   */
  private boolean encodeBase64;

  /**
   * Target of the capture app's output. Set in openCamera and read when REQUEST_TAKE_PHOTO
   * returns.
   */
  private Uri photoUri;
  /**
   * Set only when processPickedImage launches a crop, and read when REQUEST_CROP returns. It stays
   * null if no crop was started.
   */
  private Uri cropUri;

  /**
   * A value of -1 means the dimension was not requested. The combination of the two fields picks
   * the branch in processPickedImage.
   */
  private int outputWidth;
  private int outputHeight;
  private boolean noCrop;

  /**
   * Prepended to the plain path reported as filePath.
   */
  private static final String FILE_PREFIX = "file://";

  /**
   * onPermissionsGranted compares this array's length with the granted list, so the gallery opens
   * only when every entry is granted.
   */
  private String[] GALLERY_PERMISSIONS = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  private String[] CAMERA_PERMISSIONS = {
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  /**
   * Recreated by each pick call, because an AsyncTask instance can be executed only once.
   */
  private Base64Task base64Task;
  /**
   * Held from pick until a result or cancel is delivered. destroy clears it.
   */
  private JSCallback callback = null;

  /**
   * The options default to: camera type, no base64, no output size, and cropping allowed. The
   * context must be a WXAbstractActivity, since the permission request and launches cast it.
   */
  @JSMethod()
  public void pick(Map<String, Object> params, final JSCallback callback) {
    this.callback = callback;
    int type = getOrDefault(params, TYPE, CAMERA_TYPE);
    encodeBase64 = getOrDefault(params, BASE64_KEY, false);
    outputWidth = getOrDefault(params, OUTPUT_WIDTH, -1);
    outputHeight = getOrDefault(params, OUTPUT_HEIGHT, -1);
    noCrop = getOrDefault(params, NO_CROP, false);
    base64Task = new Base64Task();
    if (type == CAMERA_TYPE) {
      Context context = mWXSDKInstance.getContext();
      // Without the camera permissions it asks for them and returns. A later grant resumes through
      // onPermissionsGranted, and a denial through onPermissionsDenied.
      if (!EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), CAMERA_PERMISSIONS)) {
        EasyPermissions.requestPermissions((WXAbstractActivity) context,
            context.getString(ResourceIds.StringRes.mpweex_take_photos_perms),
            REQUEST_CAMERA_PERMS, CAMERA_PERMISSIONS);
        return;
      }
      openCamera();
    } else {
      Context context = mWXSDKInstance.getContext();
      if (!EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), GALLERY_PERMISSIONS)) {
        EasyPermissions.requestPermissions((WXAbstractActivity) context,
            context.getString(ResourceIds.StringRes.mpweex_to_gallery_perms),
            REQUEST_GALLERY_PERMS, GALLERY_PERMISSIONS);
        return;
      }
      openGallery();
    }
  }

  /**
   * Repeats pick's gallery check: it requests the permissions and returns, or opens the selector
   * directly when they are held.
   */
  private void ensureGalleryPermission(Context context) {
    if (!EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), GALLERY_PERMISSIONS)) {
      EasyPermissions.requestPermissions((WXAbstractActivity) context,
          context.getString(ResourceIds.StringRes.mpweex_to_gallery_perms),
          REQUEST_GALLERY_PERMS, GALLERY_PERMISSIONS);
      return;
    }
    openGallery();
  }

  /**
   * Camera counterpart of ensureGalleryPermission, using the camera permission set and rationale.
   */
  private void ensureCameraPermission(Context context) {
    if (!EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), CAMERA_PERMISSIONS)) {
      EasyPermissions.requestPermissions((WXAbstractActivity) context,
          context.getString(ResourceIds.StringRes.mpweex_take_photos_perms),
          REQUEST_CAMERA_PERMS, CAMERA_PERMISSIONS);
      return;
    }
    openCamera();
  }

  /**
   * Launches MultiImageSelectorActivity with the gallery title merged into its extras. The
   * selected paths come back as the "select_result" list under REQUEST_SELECT_IMAGE.
   */
  private void openGallery() {
    Intent pickImage = new Intent(mWXSDKInstance.getContext(), MultiImageSelectorActivity.class);
    // whether show camera
    pickImage.putExtra("show_camera", false);
    // select count mode
    pickImage.putExtra("select_count_mode", 0);

    JSONObject params = new JSONObject();
    params.put("title", mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_gallery));

    NavigationHelper.mergeParams(pickImage,
        mWXSDKInstance.getMpConfig(), params);
    ((com.belvabex.zq.ui.WXAbstractActivity) mWXSDKInstance.getContext())
        .startActivityForResult(pickImage, REQUEST_SELECT_IMAGE);
  }

  /**
   * Opens the camera only if some activity handles ACTION_IMAGE_CAPTURE; otherwise it shows a
   * toast and starts nothing, so no callback fires for this pick.
   */
  private void openCamera() {
    Intent pickImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (pickImage.resolveActivity(mWXSDKInstance.getContext().getPackageManager()) != null) {
      // The name takes the form "IMG_<current millis>.jpg", which also serves the later scale and
      // crop outputs.
      String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
      photoUri = BitmapUtil.insertImageUri(mWXSDKInstance.getContext(), imageName, "image/jpeg");
      // Through EXTRA_OUTPUT the capture app writes into photoUri. The result Intent therefore
      // carries no image, and onActivityResult reads photoUri instead.
      pickImage.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      ((com.belvabex.zq.ui.WXAbstractActivity) mWXSDKInstance.getContext())
          .startActivityForResult(pickImage, REQUEST_TAKE_PHOTO);
    } else {
      Toast.makeText(mWXSDKInstance.getContext(),
          ResourceIds.StringRes.mpweex_mis_msg_no_camera,
          Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Crop image
   */
  private static Uri cropImage(Context context, Uri source, int outputX, int outputY) {

    String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";

    final Uri target = BitmapUtil.insertImageUri(context, imageName, "image/jpeg");

    if (target == null) {
      return null;
    }

    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(source, "image/*");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
    // The source Uri's access is granted through the intent flags. The target is not part of the
    // intent data, so each candidate package gets an explicit grant on it.
    List<ResolveInfo> resInfoList = context.getPackageManager()
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolveInfo : resInfoList) {
      String packageName = resolveInfo.activityInfo.packageName;
      context.grantUriPermission(packageName, target,
          Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.putExtra("output", target);
    intent.putExtra("crop", "true");
    // The requested size is reduced to its simplest ratio. For example, 1080x720 gives a gcd of
    // 360, so aspect 3:2.
    int gcd = gcd(outputX, outputY);
    int aspectX = outputX / gcd;
    int aspectY = outputY / gcd;
    intent.putExtra("aspectX", aspectX);
    intent.putExtra("aspectY", aspectY);
    // huawei bug: The aspect ratio resets to 1:1 when the cutting interface is displayed。
    if (aspectX == 1 && aspectY == 1 && (Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER
        .contains("HUAWEI"))) {
      intent.putExtra("aspectX", 9998);
      intent.putExtra("aspectY", 9999);
    }
    intent.putExtra("outputX", outputX);
    intent.putExtra("outputY", outputY);
    // With return-data false, the cropped image is delivered only through the output Uri, not as a
    // bitmap in the result Intent.
    intent.putExtra("scale", false);
    intent.putExtra("return-data", false);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("circleCrop", "false");
    Intent chooser = Intent.createChooser(intent, context.getString(ResourceIds.StringRes.mpweex_crop_title));
    ((com.belvabex.zq.ui.WXAbstractActivity) context).startActivityForResult(chooser, REQUEST_CROP);
    return target;
  }

  /**
   * A non-OK result under any request code reports "cancel". With an OK result, only the three
   * known codes act, and each either calls back or, for a crop launch, waits for the next result.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Map<String, Object> map = new HashMap<>();
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_SELECT_IMAGE:
          try {
            ArrayList<String> selectedPaths = data
                .getStringArrayListExtra("select_result");
            // Exactly one selected path is accepted. A missing list or any other count reports
            // "error".
            if (selectedPaths == null || selectedPaths.size() != 1) {
              map.put(RESULT, ERROR);
              invokeCallback(this.callback, map);
              return;
            }
            // IOExceptions thrown while handling the image land in the catch below and become an
            // "error" callback.
            processPickedImage(mWXSDKInstance.getContext(), map, selectedPaths.get(0));
          } catch (Exception e) {
            WXLogUtils.d(e.getMessage());
            map.put(RESULT, ERROR);
            invokeCallback(this.callback, map);
          }
          break;
        case REQUEST_TAKE_PHOTO:
          try {
            // Below Android 10 a media scan is broadcast for the new photo, so it shows up in the
            // gallery.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
              mWXSDKInstance.getContext().sendBroadcast(
                  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
            }
            processPickedImage(mWXSDKInstance.getContext(), map,
                ImagePathUtils.getPath(mWXSDKInstance.getContext(), photoUri));
          } catch (Exception e) {
            WXLogUtils.d(e.getMessage());
            map.put(RESULT, ERROR);
            invokeCallback(this.callback, map);
          }
          break;
        case REQUEST_CROP:
          // A REQUEST_CROP result is handled only when a crop target was created. The cropped file
          // is reported directly, without the size checks of processPickedImage.
          if (cropUri != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
              mWXSDKInstance.getContext().sendBroadcast(new Intent(
                  Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cropUri));
            }
            sendImageResult(map,
                ImagePathUtils.getPath(mWXSDKInstance.getContext(), cropUri));
          } else {
            map.put(RESULT, ERROR);
            invokeCallback(this.callback, map);
          }
          break;
      }
    } else {
      map.put(RESULT, CANCEL);
      invokeCallback(this.callback, map);
    }
  }

  /**
   * Steps are checked in order. With noCrop set, or with the source already exactly the requested
   * size, the file is returned unchanged. When both sizes are set, it crops, but only if the
   * source is strictly larger in both. When neither is set, it scales down to at most 1080. When
   * one is set, it scales to that side. Failures throw IOException, which the caller turns into
   * "error". The crop branch sends no result here; the result follows the crop activity.
   */
  private void processPickedImage(Context context, Map<String, Object> map, String path)
      throws IOException {
    Map<String, Integer> imageSize = BitmapUtil.getImageSize(path);
    Integer srcWidth = imageSize.get("w");
    Integer srcHeight = imageSize.get("h");
    // Computed before the branches, but only the crop branch uses it, as the crop source.
    Uri uri = FileUriUtils.getFileUri(context, new File(path));
    if (srcWidth != null && srcHeight != null) {
      // no crop
      if (noCrop) {
        sendImageResult(map, path);
        return;
      }
      // the scaled size equals the size of the request
      if (srcWidth.intValue() == outputWidth && srcHeight.intValue() == outputHeight) {
        sendImageResult(map, path);
        return;
      }
      // width and height are not empty, then crop it
      if (outputWidth != -1 && outputHeight != -1) {
        // if the selected image less than the crop size, unable to interception
        if (srcWidth.intValue() <= outputWidth || srcHeight.intValue() <= outputHeight) {
          DialogUtils.showToast(context, Toast.LENGTH_SHORT, "bottom",
              context.getString(ResourceIds.StringRes.mpweex_pic_req, outputWidth, outputHeight));
          throw new IOException(
              "Please select a picture that size bigger than " + outputWidth
                  + "x" + outputHeight);
        }
        // crop
        cropUri = cropImage(context, uri, outputWidth, outputHeight);
        // Stored in the cropUri field so the REQUEST_CROP result can find the output.
        if (cropUri == null) {
          throw new IOException("create crop uri failed.");
        }
        return;
      }
      // width and height are empty then compress
      if (outputWidth == -1 && outputHeight == -1) {
        // For example, an 800x600 photo is returned as-is. A 4000x3000 photo is scaled with 1080
        // as the size limit and written as a new JPEG.
        final int defaultSize = 1080;
        // default max size is 1080
        if (srcWidth.intValue() <= defaultSize && srcHeight.intValue() <= defaultSize) {
          sendImageResult(map, path);
          return;
        }
        // scale
        final String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        Uri scaleUri = BitmapUtil.insertImageUri(context, fileName, "image/jpeg");
        Bitmap scaledBitmap = BitmapUtil.scaleBitmapFile(path, defaultSize, null, null);
        if (!BitmapUtil.writeBitmap(context, scaledBitmap, scaleUri, Bitmap.CompressFormat.JPEG)) {
          throw new IOException("insert bitmap failed.");
        }
        sendImageResult(map, ImagePathUtils.getPath(context, scaleUri));
        return;
      }
      // width or height are not empty, then according to width or height scale.
      Bitmap bitmap = null;
      // At this point exactly one size is -1. Width is checked first. A source smaller than the
      // requested side shows a toast and leaves bitmap null, which raises the IOException below.
      if (outputWidth >= 0) {
        if (srcWidth < outputWidth) {
          DialogUtils.showToast(context, Toast.LENGTH_SHORT, "bottom",
              context.getString(ResourceIds.StringRes.mpweex_pic_req_width, outputWidth));
        } else {
          bitmap = BitmapUtil.scaleBitmapFile(path, null, outputWidth, null);
        }
      } else if (outputHeight >= 0) {
        if (srcHeight < outputHeight) {
          DialogUtils.showToast(context, Toast.LENGTH_SHORT, "bottom",
              context.getString(ResourceIds.StringRes.mpweex_pic_req_height, outputHeight));
        } else {
          bitmap = BitmapUtil.scaleBitmapFile(path, null, null, outputHeight);
        }
      }
      if (bitmap == null) {
        throw new IOException("bitmap is null.");
      }
      final String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
      Uri scaleUri = BitmapUtil.insertImageUri(context, fileName, "image/jpeg");
      if (!BitmapUtil.writeBitmap(context, bitmap, scaleUri, Bitmap.CompressFormat.JPEG)) {
        throw new IOException("insert bitmap failed.");
      }
      sendImageResult(map, ImagePathUtils.getPath(context, scaleUri));
    } else {
      throw new IOException("width is null or height is null.");
    }
  }

  /**
   * Reads name, size and MIME type from the path, and fills the success map. It then either calls
   * back at once or lets base64Task finish the map and call back. Any exception turns the result
   * into "error".
   */
  private void sendImageResult(Map<String, Object> map, String imagePath) {
    try {
      String fileName = getFileName(imagePath);
      long fileSize = getFileSize(imagePath);
      String mimeType = getMimeType(imagePath);
      map.put(RESULT, SUCCESS);
      fillFileInfo(map, fileName, imagePath, fileSize, mimeType);
      if (encodeBase64) {
        this.base64Task.setCallback(this.callback);
        this.base64Task.setResultMap(map);
        // The task encodes off the main thread and delivers the map in onPostExecute. This method
        // itself then returns without invoking the callback.
        base64Task.execute(new String[]{imagePath, mimeType});
      } else {
        invokeCallback(this.callback, map);
      }
    } catch (Exception e) {
      map.put(RESULT, ERROR);
      invokeCallback(this.callback, map);
    }
  }

  /**
   * A static nested class, so it holds no reference to the module. The callback and map must be
   * set before execute.
   */
  static final class Base64Task extends AsyncTask<String, Void, String> {

    JSCallback callback;
    Map<String, Object> resultMap;

    @Override
    protected String doInBackground(String... params) {
      // Runs off the main thread, so decoding and encoding the file do not block the UI.
      return encodeToDataUri(params);
    }

    @Override
    protected void onPostExecute(String base64String) {
      // Runs on the main thread after the background work, unless the task was cancelled by
      // destroy.
      deliverResult(base64String);
    }

    private void setCallback(JSCallback callback) {
      this.callback = callback;
    }

    private void setResultMap(Map<String, Object> resultMap) {
      this.resultMap = resultMap;
    }

    /**
     * @param params $0 filePath, $1 mimeType
     * @return base64 string.
     */
    private static String encodeToDataUri(String... params) {
      // params must be two.
      String filePath = params[0];
      String mimeType = params[1];

      String base64;
      try {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        base64 = BitmapUtil.toBase64(bitmap);
      } catch (IOException e) {
        return "";
      }

      StringBuilder sb = new StringBuilder();
      if (!TextUtils.isEmpty(base64)) {
        sb.append("data:").append(mimeType).append(";base64").append(",").append(base64);
      }
      return sb.toString();
    }

    /**
     * An empty string marks the map "error", but keeps the file fields already filled. The
     * callback is cleared after one invocation, so this task calls back at most once.
     */
    private void deliverResult(String base64String) {
      if (resultMap != null) {
        if (!TextUtils.isEmpty(base64String)) {
          resultMap.put(BASE64_KEY_ALIAS, base64String);
        } else {
          resultMap.put(RESULT, ERROR);
        }
      }
      if (callback != null) {
        callback.invoke(resultMap);
        callback = null;
      }
    }

  }

  /**
   * Returns the raw map value with an unchecked cast. A value of another type, such as a string
   * for "type", throws ClassCastException when the caller unboxes it.
   */
  private static <T> T getOrDefault(Map<String, Object> map, String key, T defValue) {
    Object o = map.get(key);
    if (o == null) {
      return defValue;
    }
    return (T) o;
  }

  private static void fillFileInfo(Map<String, Object> map, String fileName, String imagePath,
      long fileSize, String mimeType) {

    // fileName, file name.
    map.put(FILE_NAME, fileName);

    // filePath, file path
    map.put(FILE_PATH, FILE_PREFIX + imagePath);

    // fileSize is file size
    map.put(FILE_SIZE, fileSize);

    // mimeType is mime type.
    map.put(MIME_TYPE, mimeType);

    // The dimensions are read again from the final file, so a scaled or cropped image reports its
    // new size. A missing dimension is reported as 0.
    Map<String, Integer> imageSize = BitmapUtil.getImageSize(imagePath);
    Integer width = imageSize.get("w");
    Integer height = imageSize.get("h");

    // fileWidth
    map.put(FILE_WIDTH, width != null ? width : 0);

    // fileHeight
    map.put(FILE_HEIGHT, height != null ? height : 0);

    // base64, when is base64 encode, should set |base64|param.
    map.put(BASE64_KEY, "");
  }


  /**
   * Forwards to EasyPermissions, which reports back to this module through onPermissionsGranted
   * and onPermissionsDenied.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    pub.devrel.easypermissions.EasyPermissions
        .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Resumes only when the granted list is as long as the requested array. A partial grant opens
   * nothing here.
   */
  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    switch (requestCode) {
      case REQUEST_CAMERA_PERMS:
        if (CAMERA_PERMISSIONS.length == perms.size()) {
          openCamera();
        }
        break;
      case REQUEST_GALLERY_PERMS:
        if (GALLERY_PERMISSIONS.length == perms.size()) {
          openGallery();
        }
        break;
      default:
        break;
    }
  }

  /**
   * When any permission is permanently denied, a dialog offers the app settings screen, and no
   * callback is sent here. Returning from that screen reaches onActivityResult under
   * REQUEST_SETTINGS. For other denials of the two picker codes, script gets "cancel".
   */
  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    if (pub.devrel.easypermissions.EasyPermissions
        .somePermissionPermanentlyDenied((WXAbstractActivity) mWXSDKInstance.getContext(), perms)) {
      DialogUtils.showEditDialog(mWXSDKInstance.getContext(),
          mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_title_settings_dialog),
          mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_rationale_ask_again),
          mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_ok),
          mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_cancel), null, null,
          false, new DialogUtils.DialogCallback() {
            @Override
            public void onSuccess(boolean isConfirm, String text) {
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                  .setData(Uri.fromParts("package", mWXSDKInstance.getContext()
                      .getPackageName(), null));
              ((com.belvabex.zq.ui.WXAbstractActivity) mWXSDKInstance.getContext())
                  .startActivityForResult(intent, REQUEST_SETTINGS);
            }

            @Override
            public void onCancel(boolean isConfirm, String text) {
            }
          });
    } else if (requestCode == REQUEST_CAMERA_PERMS || requestCode == REQUEST_GALLERY_PERMS) {
      Map<String, Object> map = new HashMap<>();
      map.put(RESULT, CANCEL);
      invokeCallback(this.callback, map);
    }
  }

  /**
   * Takes the extension from the path, lowercases it, and looks it up in the platform table. For
   * example, "a.JPG" gives "image/jpeg". The result is null when there is no extension or the
   * extension is unknown.
   */
  private static String getMimeType(String filePath) {
    String mimeType = null;
    String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
    if (!TextUtils.isEmpty(extension)) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
    return mimeType;
  }

  /**
   * File.length returns 0 for a missing file, so a bad path reports size 0 rather than failing.
   */
  private static long getFileSize(String filePath) {
    return new File(filePath).length();
  }

  /**
   * Keeps the text after the last slash, so "/a/b.jpg" gives "b.jpg". A path without a slash is
   * returned whole, since lastIndexOf gives -1 and the substring starts at 0.
   */
  private static String getFileName(String filePath) {
    return filePath.substring(filePath.lastIndexOf('/') + 1, filePath.length());
  }

  /**
   * Euclid's algorithm. For example, gcd(1080, 720) calls gcd(720, 360), then gcd(360, 0), and
   * returns 360.
   */
  private static int gcd(int p, int q) {
    if (q == 0) {
      return p;
    } else {
      return gcd(q, p % q);
    }
  }

  /**
   * A null callback, such as one cleared by destroy, is silently skipped.
   */
  private static void invokeCallback(JSCallback callback, Map<String, Object> map) {
    if (callback != null) {
      callback.invoke(map);
    }
  }

  /**
   * Cancels any running encoding, so onPostExecute no longer delivers. It also drops the callback
   * and Uris, so later results call nothing.
   */
  @Override
  public void destroy() {
    if (base64Task != null) {
      base64Task.cancel(true);
    }
    if (callback != null) {
      callback = null;
    }
    photoUri = null;
    cropUri = null;
  }

}
