package com.lms.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import leo.work.support.common.PermissionUtil;

/**
 * Asks for runtime permissions on behalf of a screen and reports once per request whether all were
 * granted. Permissions already held are reported at once; otherwise the system prompt is shown and
 * the outcome arrives through {@link #onRequestPermissionsResult}, which the screen forwards (the
 * app's base screen does so for every helper created for it).
 */
public class PermissionHelper extends PermissionUtil {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private static final int DEFAULT_REQUEST_CODE = 0x7a1;
    /** Helpers are held weakly: each one holds its screen, and the screen holds the helper. */
    private static final Map<Activity, List<WeakReference<PermissionHelper>>> HELPERS = new WeakHashMap<>();

    private final Activity activity;
    private PermissionCallback callback;
    private int pendingRequestCode = -1;

    public PermissionHelper(Activity activity) {
        super(activity);
        this.activity = activity;
        synchronized (HELPERS) {
            List<WeakReference<PermissionHelper>> list = HELPERS.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                HELPERS.put(activity, list);
            }
            list.add(new WeakReference<>(this));
        }
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        setCallback(callback);
    }

    public void request(String[] permissions) {
        requestPermissions(permissions, DEFAULT_REQUEST_CODE);
    }

    public void requestPermissions(String[] permissions) {
        requestPermissions(permissions, DEFAULT_REQUEST_CODE);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (!hasDenied(permissions)) {
            pendingRequestCode = -1;
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        pendingRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != pendingRequestCode) {
            return;
        }
        pendingRequestCode = -1;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    /** Hands a screen's permission result to every helper created for that screen. */
    public static void dispatchResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<PermissionHelper> helpers = new ArrayList<>();
        synchronized (HELPERS) {
            List<WeakReference<PermissionHelper>> list = HELPERS.get(activity);
            if (list == null) {
                return;
            }
            for (WeakReference<PermissionHelper> ref : list) {
                if (ref.get() != null) {
                    helpers.add(ref.get());
                }
            }
        }
        for (PermissionHelper helper : helpers) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
