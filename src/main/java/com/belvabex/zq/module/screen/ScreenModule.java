/*
 * Reads and changes screen brightness and orientation for the hosting Activity's window. set
 * clamps the value, writes it as the window's brightness override, then reports back through get.
 * get prefers the window override. When there is none, it falls back to the system setting,
 * converting it through a curve on API 28 and above. The orientation methods map script strings to
 * ActivityInfo constants and report the current orientation through getOrientation.
 */
package com.belvabex.zq.module.screen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class ScreenModule extends WXModule {

    private static final String ANY = "any";
    private static final String PORTRAIT_PRIMARY = "portrait-primary";
    private static final String PORTRAIT_SECONDARY = "portrait-secondary";
    private static final String LANDSCAPE_PRIMARY = "landscape-primary";
    private static final String LANDSCAPE_SECONDARY = "landscape-secondary";
    private static final String PORTRAIT = "portrait";
    private static final String LANDSCAPE = "landscape";

    /**
     * Divisor that normalizes a system brightness level to 0..1 in normalizeLevel. For example,
     * 1023 gives 1.0.
     */
    private static final int MAX_BRIGHTNESS = 1023;

    // curve parameters used to map the system brightness level on API 28+
    private static final float KNEE = 0.5f;// 拐点
    /**
     * Above KNEE, the curve is exp((level - B) / A) + C. At or below KNEE, it is (level / KNEE)².
     */
    private static final float A = 0.17883277F;
    private static final float B = 0.5599107F;
    private static final float C = 0.28466892F;

    @JSMethod(uiThread = true)
    public void set(float brightness, JSCallback callback) {
        // Clamping uses a small tolerance: 1.00005 passes unchanged, 1.5 becomes 1.0, and -0.2
        // becomes 0.0.
        if (brightness > 1.0001F) {
            brightness = 1.0F;
        } else if (brightness < 0.0001F) {
            brightness = 0.0F;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This changes only this window's brightness, not the system setting.
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
        if (callback != null) {
            get(callback);
        }
    }

    @JSMethod(uiThread = true)
    public void get(JSCallback callback) {
        if (callback == null) {
            return;
        }
        // Reported as 0 if reading the window attributes throws.
        float brightness = 0f;
        try {
            brightness = ((Activity) mWXSDKInstance.getContext()).getWindow().getAttributes().screenBrightness;
            // A negative window value means no override is set, so the system brightness setting
            // is read instead.
            if (brightness < 0) {
                try {
                    int value = Settings.System.getInt(mWXSDKInstance.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        float systemLevel = normalizeLevel(value);
                        float standard;
                        // Example with value 1023: the level is 1.0, exp(0.44009 / 0.17883) +
                        // 0.28467 ≈ 12.0, 12/12 × 255 = 255, giving 1.0. With value 256: the level
                        // is 0.2502, (0.2502 / 0.5)² ≈ 0.2505, /12 × 255 ≈ 5.3, rounded to 5,
                        // giving 5/255 ≈ 0.0196.
                        standard = systemLevel <= KNEE ? square(systemLevel / KNEE) : Double.valueOf(Math.exp((systemLevel - B) / A) + C).floatValue();
                        brightness = Math.round(0 + (standard / 12) * 255);
                        brightness /= 255;
                    } else {
                        // Before API 28, the system value is treated as a plain 0..255 level.
                        brightness = value / 255f;
                    }
                } catch (Exception e) {
                    // keep the window value
                }
            }
        } catch (Exception e) {
            // report 0 when the window value is unavailable
        }
        Map<String, Object> data = new HashMap<>();
        data.put("brightness", brightness);
        callback.invoke(data);
    }

    @JSMethod
    public void getOrientation(JSCallback callback) {
        int screenOrientation = mWXSDKInstance.getContext().getResources().getConfiguration().orientation;
        // Any configuration other than landscape, including undefined, is reported as portrait.
        String orientation = screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
        Map<String, Object> data = new HashMap<>();
        data.put("orientation", orientation);
        callback.invoke(data);
    }

    @JSMethod
    public void lockOrientation(String type, JSCallback callback) {
        // Without a callback, the orientation is left unchanged.
        if (callback == null) {
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // The "primary" and "secondary" types lock one fixed side. Plain "landscape" and
        // "portrait" let the sensor choose between both sides. Unknown types unlock, the same as
        // "any".
        if (type.equals(ANY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (type.equals(LANDSCAPE_PRIMARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (type.equals(PORTRAIT_PRIMARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (type.equals(LANDSCAPE)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (type.equals(PORTRAIT)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (type.equals(LANDSCAPE_SECONDARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (type.equals(PORTRAIT_SECONDARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Reports the configuration as it is at this moment, which may not yet reflect the
        // orientation just requested.
        getOrientation(callback);
    }

    @JSMethod
    public void unlockOrientation(JSCallback callback) {
        if (callback == null) {
            return;
        }
        ((Activity) mWXSDKInstance.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getOrientation(callback);
    }

    /**
     * Same curve as get's API 28 branch, but it returns the rounded 0..255 integer. For example,
     * 1023 gives 255 and 256 gives 5.
     */
    private static int systemLevelTo255(int level) {
        float systemLevel = normalizeLevel(level);
        float standard;
        standard = systemLevel <= KNEE ? square(systemLevel / KNEE) : Double.valueOf(Math.exp((systemLevel - B) / A) + C).floatValue();
        return Math.round(0 + (standard / 12) * 255);
    }

    private static float square(float f) {
        return f * f;
    }

    /**
     * Linear interpolation: for example, lerp(0, 255, 0.5) is 127.5.
     */
    private static float lerp(float a, float b, float fraction) {
        return a + (b - a) * fraction;
    }

    /**
     * Maps a level in 0..1023 onto 0..1. The int passed from get is widened to float, so the
     * division is not truncated.
     */
    private static float normalizeLevel(float level) {
        return (level - 0) / MAX_BRIGHTNESS;
    }

}
