/*
 * Builds and adjusts the JSON parameter object that travels on a page-launching Intent, and reads
 * typed values back out of such configs. mergeParams clones the base params, overlays a few keys
 * from extras and merges the nested "themepar" object, using copyThemeFields to take only a fixed
 * set of appearance keys, while the apply*Theme methods replace "themepar" with a preset. The
 * getters fall back to a default on a null config or missing value, and getColorOrDefault builds
 * on getStringOrDefault. The remaining methods check for an installed package and query a content
 * provider to open a mini program, starting that app first on Android 9 and later.
 */
package com.belvabex.mpk.loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import org.apache.weex.utils.WXLogUtils;

public class NavigationHelper {

    private NavigationHelper() {
    }

    /**
     * Merged keys go into a clone of params, and the result is both stored as the "params" extra
     * and returned; an exception while reading extras is logged and the partly merged object is
     * still attached and returned.
     */
    public static JSONObject mergeParams(Intent intent, JSONObject params, JSONObject extras) {
        JSONObject merged = (JSONObject) params.clone();
        try {
            if (extras != null) {
                // An empty or missing title or page in extras leaves the value from params in
                // place.
                String pageTitle = extras.getString("title");
                if (!TextUtils.isEmpty(pageTitle)) {
                    merged.put("title", pageTitle);
                }
                String path = extras.getString("page");
                if (!TextUtils.isEmpty(path)) {
                    merged.put("page", path);
                }
                // getBoolean gives a boxed Boolean, so an absent key yields null and keeps the
                // existing hideNavBar, while {"hideNavBar":false} sets false explicitly.
                Boolean hideNav = extras.getBoolean("hideNavBar");
                if (hideNav != null) {
                    merged.put("hideNavBar", hideNav);
                }
                // pageParams skips the merged JSON and goes straight onto the Intent as its own
                // string extra.
                String pageParams = extras.getString("pageParams");
                if (!TextUtils.isEmpty(pageParams)) {
                    intent.putExtra("pageParams", pageParams);
                }
                // With no base theme but one in extras, the extras theme is used whole; with a
                // base theme, a clone of it gets only the listed appearance keys that extras
                // supplies; with neither, no themepar is written.
                JSONObject themeOrigin = merged.getJSONObject("themepar");
                JSONObject themeParams = extras.getJSONObject("themepar");

                if (themeOrigin == null && themeParams != null) {
                    merged.put("themepar", themeParams);
                } else if (themeOrigin != null) {
                    // Cloning keeps the nested object inside params unchanged while fields are
                    // copied over it.
                    JSONObject _theme = (JSONObject) themeOrigin.clone();
                    copyThemeFields(themeParams, _theme);
                    merged.put("themepar", _theme);
                }
            }
        } catch (Exception e) {
            WXLogUtils.e("weex prepare intent", e);
        }
        // Runs after a caught exception too, so the Intent still carries the merged params.
        intent.putExtra("params", merged);
        return merged;
    }

    /**
     * Only the listed keys are copied, and only when the source value reads as a non-empty string;
     * other keys in themeParams are ignored and keys absent there keep theme's value. Values are
     * written as strings, so a border width 2 becomes "2" and statusBarDarkTint true becomes
     * "true".
     */
    public static void copyThemeFields(JSONObject themeParams, JSONObject theme) {
        if (themeParams == null || theme == null) {
            return;
        }
        String[] appearFields = new String[]{
                "navBarTintColor",
                "navBarRightBgColor",
                "navBarRigntBorderWidth",
                "navBarRigntBorderColor",
                "navBarRightSplitColor",
                "navBarBgColor",
                "statusBarBgColor",
                "loaderTintColor",
                "statusBarDarkTint"
        };
        for (String key : appearFields) {
            String text = themeParams.getString(key);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            theme.put(key, text);
        }
    }

    /**
     * Replaces any existing themepar in params with a new preset and returns that same object, so
     * later edits to the returned theme are seen through params; statusBarDarkTint is not set
     * here.
     */
    public static JSONObject applyDefaultTheme(JSONObject params) {
        JSONObject theme = new JSONObject();
        theme.put("navBarTintColor", "#FFFFFFFF"); // 导航栏文字颜色
        theme.put("navBarRightBgColor", "#3F000000"); // 导航右侧按钮背景颜色
        theme.put("navBarRigntBorderWidth", 0); // 导航栏右侧边框宽度
        theme.put("navBarRigntBorderColor", "#FF000000"); // 导航栏右侧边框颜色
        theme.put("navBarRightSplitColor", "#6FFFFFFF"); // 导航栏右侧按钮分割线
        theme.put("navBarBgColor", "#FF3F51B5"); // 导航栏背景颜色
        theme.put("statusBarBgColor", "#FF303F9F"); // 状态栏背景颜色
        theme.put("loaderTintColor", "#FFAAAAAA"); // 加载页文字颜色
        params.put("themepar", theme);
        return theme;
    }

    /**
     * Same replace-and-return contract as applyDefaultTheme, with a different preset.
     */
    public static JSONObject applyRedTheme(JSONObject params) {
        JSONObject theme = new JSONObject();
        theme.put("navBarTintColor", "#FFFFFF"); // 导航栏文字颜色
        theme.put("navBarRightBgColor", "#3F000000"); // 导航右侧按钮背景颜色
        theme.put("navBarRigntBorderWidth", 0); // 导航栏右侧边框宽度
        theme.put("navBarRigntBorderColor", "#3F000000"); // 导航栏右侧边框颜色
        theme.put("navBarRightSplitColor", "#6FFFFFFF"); // 导航栏右侧按钮分割线
        theme.put("navBarBgColor", "#FFdf253f"); // 导航栏背景颜色
        theme.put("statusBarBgColor", "#FFdf253f"); // 状态栏背景颜色
        theme.put("loaderTintColor", "#FFdf253f"); // 加载页文字颜色
        params.put("themepar", theme);
        return theme;
    }

    /**
     * Of the three presets, only this one sets statusBarDarkTint and a nonzero border width.
     */
    public static JSONObject applyLightTheme(JSONObject params) {
        JSONObject theme = new JSONObject();
        theme.put("navBarTintColor", "#FF333333"); // 导航栏文字颜色
        theme.put("navBarRightBgColor", "#00000000"); // 导航右侧按钮背景颜色
        theme.put("navBarRigntBorderWidth", 2); // 导航栏右侧边框宽度
        theme.put("navBarRigntBorderColor", "#6F000000"); // 导航栏右侧边框颜色
        theme.put("navBarRightSplitColor", "#6F000000"); // 导航栏右侧按钮分割线
        theme.put("navBarBgColor", "#FFFFFFFF"); // 导航栏背景颜色
        theme.put("statusBarBgColor", "#FFFFFFFF"); // 状态栏背景颜色
        theme.put("loaderTintColor", "#FFAAAAAA"); // 加载页文字颜色
        theme.put("statusBarDarkTint", true); // 状态栏文字加深
        params.put("themepar", theme);
        return theme;
    }

    /**
     * A null config, a missing key and an empty string all return defaultValue; a whitespace-only
     * value is kept, since TextUtils.isEmpty checks only length.
     */
    public static String getStringOrDefault(JSONObject config, String key, String defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        String value = config.getString(key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * getInteger converts stored values such as the string "12" to 12; a null config or missing
     * key returns defaultValue.
     */
    public static int getIntOrDefault(JSONObject config, String key, int defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        Integer valueInt = config.getInteger(key);
        if (valueInt == null) {
            return defaultValue;
        }
        return valueInt;
    }

    /**
     * A missing or empty value falls back to defaultValue before parsing, and a value
     * Color.parseColor rejects, such as "blue-ish", is replaced by parsing defaultValue, which has
     * to be a valid color string itself.
     */
    public static int getColorOrDefault(JSONObject config, String key, String defaultValue) {
        String value = getStringOrDefault(config, key, defaultValue);
        int _color;
        try {
            _color = Color.parseColor(value);
        } catch (Exception e) {
            _color = Color.parseColor(defaultValue);
        }
        return _color;
    }

    /**
     * Reports by status string instead of throwing: "app not installed" when the package lookup
     * fails, "success" once the provider query returns, and "start wxmp error" for any exception.
     */
    public static String launchWxMiniProgram(Context ctx, String uid, String userName, String path, int miniprogramType, String extData) {
        try {
            if (!isWeChatInstalled(ctx)) {
                return "app not installed";
            }
            launchWeChatIfNeeded(ctx);

            // The selection arguments carry the launch values in fixed order: uid, userName, path,
            // the type as a decimal string, and extData with null or empty sent as ""; the cursor
            // is only closed, never read.
            String launchUri = "content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram";
            Cursor cursor = ctx.getContentResolver().query(Uri.parse(launchUri), null, null,
                    new String[]{uid, userName, path, String.valueOf(miniprogramType), TextUtils.isEmpty(extData) ? "" : extData}, null);
            if (cursor != null)
                cursor.close();
            return "success";
        } catch (Exception e) {
            return "start wxmp error";
        }
    }

    /**
     * getPackageInfo with no flags; NameNotFoundException means the package is absent.
     */
    public static boolean isWeChatInstalled(Context ctx) {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = ctx.getPackageManager();
            packageInfo = manager.getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return packageInfo != null;
    }

    // On Android 9+ WeChat is brought up first before the mini program is requested.
    private static void launchWeChatIfNeeded(Context ctx) {
        // Below Android 9 the provider query is sent without starting the app first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            launchWeChat(ctx);
        }
    }

    /**
     * Any failure to start the launch activity is caught and returned as false;
     * launchWeChatIfNeeded ignores the result, so the provider query follows either way.
     */
    private static boolean launchWeChat(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.tencent.mm");
            ctx.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
