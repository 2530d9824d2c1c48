package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvabex.zq.module.photopicker.FileUriUtils;

import java.io.File;

/** Small helpers of the download/update screens: installing an APK, opening a browser, texts. */
public class ApkInstaller {

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return StringUtils.isEqual(a, b);
    }

    /** Sets the hint of an EditText in its own text size (sp), leaving the input size as it is. */
    public static void setHintTextSize(EditText editText, String hint, int sizeSp) {
        SpannableString text = new SpannableString(hint);
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }

    public static void setHint(EditText editText, String hint, int sizeSp) {
        setHintTextSize(editText, hint, sizeSp);
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** This app's versionCode, 0 if it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The last path segment of a URL, without its query ("a/b/app.apk?x=1" gives "app.apk"). */
    public static String getFileNameFromUrl(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() > 0 ? name : "download";
    }

    /** The extension of a file name in lower case, or null when it has none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? null : fileName.substring(dot + 1).toLowerCase();
    }

    /** Makes a downloaded APK readable by the package installer. */
    public static void prepareApkFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            throw new IllegalStateException("no file " + path);
        }
        file.setReadable(true, false);
    }

    /** Opens the system installer on the APK at path. */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriUtils.getFileUri(context, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void install(Context context, String path) {
        installApk(context, path);
    }

    /** Opens url in the browser, from the screen when there is one. */
    public static void openBrowser(Context context, Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openDownloadPage(Context context, Activity activity, String url) {
        openBrowser(context, activity, url);
    }
}
