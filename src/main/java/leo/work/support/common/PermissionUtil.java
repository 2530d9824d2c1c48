/*
 * Checks runtime permissions against the application context and starts permission flows. Requests
 * can go straight to the system dialog, or through PermissionsActivity so the caller gets the
 * outcome in onActivityResult under its own requestCode. openAppSettings opens the system details
 * screen for a given URI.
 */
package leo.work.support.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import leo.work.support.Permission.PermissionsActivity;

/**
 * 全局的权限工具
 */

public class PermissionUtil {
    private final Context context;
    public PermissionUtil(Context context) {
        // Keeping only the application context means this helper does not hold on to a short-lived
        // Activity or Service.
        this.context = context.getApplicationContext();
    }
    /**
     * Returns true as soon as one permission is denied, so each later check is skipped; with no
     * arguments it returns false.
     */
    public boolean hasDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }
    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
    /**
     * The permission array travels under the extra key "permission", which PermissionsActivity has
     * to read; the result comes back through the caller's onActivityResult with requestCode.
     */
    public static void requestPermissionsWithActivity(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra("permission", permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }
    /**
     * The details-settings action expects a "package:" URI naming the app, so uri has to be in
     * that form.
     */
    public static void openAppSettings(Activity activity, String uri) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }
}
