/*
 * Asks PackageManager about another installed package: whether it is enabled and what its display
 * label is. An unknown package is treated as absent, so it returns false or an empty string.
 */
package com.belvabex.mpk.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {

    public static boolean isAppEnabled(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        boolean isValid = false;
        try{
            // Flags 0 request no extra data; NameNotFoundException yields false.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            isValid = info.enabled;
        }catch (PackageManager.NameNotFoundException e) {
            isValid = false;
        }
        return isValid;
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // A missing package and a null PackageInfo both give "", so a caller cannot tell them
            // apart from a genuinely empty label.
            if (packageInfo == null) {
                return "";
            }
            return packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
