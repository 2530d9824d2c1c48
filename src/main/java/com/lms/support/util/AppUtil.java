package com.lms.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (such as a payment or map app) is installed.
 */
public class AppUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
