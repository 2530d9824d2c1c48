// Stand-in for the Weex SDK's environment: the application, debug flag and device/app options.
package org.apache.weex;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WXEnvironment {
    public static final String WXSDK_VERSION = "0.28.0-standin";

    static volatile Application sApplication;
    private static final Map<String, String> sCustomOptions = new ConcurrentHashMap<>();

    private WXEnvironment() {
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** True when the app is built debuggable. */
    public static boolean isApkDebugable() {
        Application app = sApplication;
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void addCustomOptions(String key, String value) {
        if (key != null && value != null) {
            sCustomOptions.put(key, value);
        }
    }

    /** Device and SDK facts plus the app's custom options. */
    public static Map<String, String> getConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("os", "android");
        config.put("osVersion", Build.VERSION.RELEASE);
        config.put("deviceModel", Build.MODEL);
        config.put("weexVersion", WXSDK_VERSION);
        Application app = sApplication;
        if (app != null) {
            config.put("appName", app.getPackageName());
        }
        config.putAll(sCustomOptions);
        return config;
    }
}
