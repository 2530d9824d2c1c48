/*
 * Controls an activity's status bar: its colour, its translucency and the darkness of its icons,
 * plus size lookups. On Lollipop and later it uses Window.setStatusBarColor and system UI flags.
 * On KitKat it sets the translucent flag and imitates a coloured bar by adding a view of
 * status-bar height to the decor view and pushing the first content child down by a top margin.
 * That child is tagged "marginAdded" so setStatusBarColor and setTranslucentStatusWithFlag add or
 * remove the margin only once. setStatusBarDarkMode picks icon darkness through reflection on
 * smart-bar devices, through reflection when isMiui finds its keys, and otherwise through the
 * Marshmallow light-status-bar flag.
 */
package com.belvabex.mpk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Keys that isMiui looks up in build.prop; any one of them being present is enough.
     */
    private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String PROP_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private static int darkenColor(int baseColor, int darkDegree) {
        // darkDegree in 0..255 pulls each channel toward black, and +0.5 rounds; for 0x3366FF with
        // 51 the factor is 0.8, giving channels 41, 82 and 204.
        float factor = 1 - (float) darkDegree / 255;
        int red = (int) (((baseColor & 0xff0000) >> 16) * factor + 0.5);
        int green = (int) (((baseColor & 0x00ff00) >> 8) * factor + 0.5);
        int blue = (int) (((baseColor & 0x0000ff) >> 0) * factor + 0.5);
        // Alpha is forced to opaque, and any alpha in the input colour is dropped.
        return (0xff000000) | (red << 16) | (green << 8) | (blue << 0);
    }

    public static void setStatusBarColorAlpha(@NonNull Activity activity, @ColorInt int statusColor, int alpha) {
        // Same arithmetic as darkenColor: alpha is the amount of darkening and the result is
        // always opaque, e.g. 0 leaves the colour as it is.
        float factor = 1 - (float) alpha / 255;
        int red = (int) (((statusColor & 0xff0000) >> 16) * factor + 0.5);
        int green = (int) (((statusColor & 0x00ff00) >> 8) * factor + 0.5);
        int blue = (int) (((statusColor & 0x0000ff) >> 0) * factor + 0.5);
        int finalColor = (0xff000000) | (red << 16) | (green << 8) | (blue << 0);
        setStatusBarColor(activity, finalColor);
    }

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared so the solid colour can show, and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            // Resets every system UI flag, including the light-status-bar flag that
            // setStatusBarDarkMode sets, so call dark mode after setting the colour.
            window.getDecorView().setSystemUiVisibility(0);

            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                // Stops the content's first child from padding for the bar and re-sends the insets
                // so the change applies now.
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            int statusBarHeight = getStatusBarHeight(activity);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View statusView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            lp.gravity = Gravity.TOP;
            statusView.setLayoutParams(lp);
            statusView.setBackgroundColor(statusColor);
            // The tagged view sits at the top of the decor view at status-bar height and shows the
            // colour behind the translucent bar.
            statusView.setTag("statusBarView");
            decorView.addView(statusView);

            if (mChildView != null) {
                // The tag guard stops a repeat call from adding the margin twice; the cast expects
                // FrameLayout params, as the child of the content frame has.
                if (!"marginAdded".equals(mChildView.getTag())) {//如果contentView的子view没有预留空间
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                    params.topMargin += statusBarHeight;//设置预留高度
                    mChildView.setLayoutParams(params);
                    mChildView.setTag("marginAdded");
                }
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
    }

    public static void setTranslucentStatus(@NonNull Activity activity) {
        setTranslucentStatusWithFlag(activity, false);
    }

    public static void setTranslucentStatusWithFlag(@NonNull Activity activity, boolean keyboardChange) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // true makes the bar transparent with layout flags so content draws beneath it; false
            // uses the system translucent bar and resets the UI flags.
            if (keyboardChange) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(0);
            }

            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(activity);

            // Undoes the margin added by setStatusBarColor's KitKat path and clears the tag, so a
            // later colour call adds the margin again.
            if (mChildView != null && "marginAdded".equals(mChildView.getTag())) {//如果有预留空间
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                params.topMargin -= statusBarHeight;//减去预留高度
                mChildView.setLayoutParams(params);
                mChildView.setTag(null);
            }
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
    }

    /**
     * -1 means not yet read; the first caller's context fixes the value for every later call.
     */
    private static int navigationBarHeight = -1;

    public static int getNavigationBarHeight(Context context) {
        if (navigationBarHeight == -1) {
            Resources resources = context.getResources();
            // Looks up the platform's own dimension by name instead of using a compile-time id.
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    /**
     * 设置魅族手机状态栏图标是否深色 即黑色
     *
     * @param dark can be dark（ 黑色）
     */
    private static void setMeizuStatusBarDarkIcon(boolean dark, Activity activity) {
        // Reads the flag constant and the flags field by reflection, then sets or clears only that
        // bit; any reflection failure is just printed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(lp);
            if (dark) {
                field.set(lp, (origin |= value));
            } else {
                field.set(lp, (origin &= ~value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 小米手机，设置浅色状态栏（黑色文字）
     */
    private static void setMiuiStatusBarDarkMode(boolean dark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask, so passing darkModeFlag as the mask sets the
            // bit when dark is true and clears it when dark is false.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMiui() {
        try {
            // build.prop is read again on each call; an IOException counts as not matched.
            BuildProp prop = new BuildProp();
            return prop.getValue(PROP_MIUI_VERSION_CODE) != null
                    || prop.getValue(PROP_MIUI_VERSION_NAME) != null
                    || prop.getValue(PROP_MIUI_INTERNAL_STORAGE) != null;
        } catch (IOException e) {
            // ignore
            return false;
        }
    }

    public static boolean isSmartBarDevice() {
        try {
            // getMethod throws when Build has no public hasSmartBar method and never returns null,
            // so any method it finds gives true.
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 独立封装的设置深色状态栏方法
     * 注意事项: 魅族、小米以外的机型仅在6.0及以后版本中设置深色
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity){
        // The checks run in order and the first match wins; this branch writes the changed
        // attributes back with setAttributes.
        if (isSmartBarDevice()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            try {
                Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
                int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
                Field field = instance.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                int origin = field.getInt(lp);
                if (dark) {
                    field.set(lp, (origin |= value));
                } else {
                    field.set(lp, (origin &= ~value));
                }
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isMiui()) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Dark icons are set only on M and later, while clearing the flag runs on any version;
            // the read-modify-write leaves the other UI flags untouched.
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                    flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    activity.getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            } else {
                int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                flag &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            }

        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        // An id of 0 means not found, so the fallback converts 24dp with the system display
        // metrics, e.g. 72px at density 3.0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // 默认 24dp
            statusBarHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return statusBarHeight;
    }

    public static void setViewStatusBarHeight(Context context, View statusBar) {
        // Changes the height field of params the view already has; a view without layout params
        // cannot be used here.
        statusBar.getLayoutParams().height = getStatusBarHeight(context);
    }

}
