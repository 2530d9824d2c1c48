/*
 * Makes content draw behind the status bar on Android 5.0 and later and fills that strip with a
 * colored view. setTransparentStatusBar saves the window's color and clears it. An add method then
 * puts a view as tall as the status bar on the decor view. Later, setStatusBarStyle recolors that
 * view and pushes the content down by the same height. State lives in static fields, so only the
 * most recently added view is tracked, across all activities.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alronor.sanyawallet.R;

public class StatusBarUtil {
    /**
     * Last view made by any add method; setStatusBarStyle acts on it and drops it once its
     * activity is finishing.
     */
    private static View statusBarView;
    /**
     * Black doubles as the not-yet-saved marker read by getDefaultStatusBarColor.
     */
    private static int statusBarColor = Color.BLACK;
    /**
     * Nothing in this class assigns a nonzero value, so getStatusBarHeight reads the system
     * resource on every call.
     */
    private static int statusBarHeight = 0;

    /**
     * 设置状态栏透明
     *
     * @param activity 需要设置的activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;  //小于5.0不设置
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent status flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which is why both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // These flags let the layout extend under the status bar while keeping insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Saved before being replaced, so getDefaultStatusBarColor can give the filler view the
        // old color.
        statusBarColor = window.getStatusBarColor();
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * @param view     需要设置的view
     * @param activity 需要设置的activity
     * @param color    设置状态栏颜色
     */
    public static void setViewStatusBarPadding(View view, Activity activity, int color) {
        if (view == null || activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;  //小于5.0不设置
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view's height becomes exactly the status bar height, or 0 if that cannot be found.
        layoutParams.height = getStatusBarHeight(activity);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(color);
    }


    /**
     * 添加与状态栏大小相同的view
     *
     * @param activity 需要设置的activity
     */
    public static void addStatusBarView(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;  //小于5.0不设置
        // Each add call replaces the tracked reference; a view added earlier stays in its window.
        statusBarView = new View(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        // Uses the color saved by setTransparentStatusBar, resolved through
        // getDefaultStatusBarColor.
        statusBarView.setBackgroundColor(getDefaultStatusBarColor(activity));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
    }

    public static void addAccentStatusBarView(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;  //小于5.0不设置
        statusBarView = new View(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
    }

    public static void addBlueStatusBarView(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;  //小于5.0不设置
        statusBarView = new View(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.light_blue));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
    }

    /**
     * 设置状态栏样式
     *
     * @param isBlue 状态栏底色是否为蓝色
     */
    public static void setStatusBarStyle(Activity activity, boolean isBlue) {
        if (statusBarView == null) {
            return;
        }
        // A view built with new View(activity) reports that activity as its context, so this
        // checks which activity owns it; the cast below relies on that.
        if (statusBarView.getContext() != activity) {
            if (((Activity) statusBarView.getContext()).isFinishing()) {
                // Clearing the reference once the owner is finishing stops the static field from
                // holding a finished activity.
                statusBarView = null;
            }
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        // Child 0 is the content root. A top margin equal to the status bar height moves it out
        // from under the filler view, which was appended later and draws on top.
        View rootView = parent.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        lp.topMargin = getStatusBarHeight(activity);
        if (isBlue) {
            setViewStatusBarPadding(statusBarView, activity, activity.getResources().getColor(R.color.light_blue));
        } else {
            setViewStatusBarPadding(statusBarView, activity, activity.getResources().getColor(R.color.colorAccent));
        }
        // Setting the params back makes the changed margin take effect in the next layout.
        rootView.setLayoutParams(lp);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height falls back to 0.
        if (resourceId == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取状态栏底色
     *
     * @return the original statusBarColor
     */
    public static int getDefaultStatusBarColor(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return Color.BLACK;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return Color.BLACK;  //小于5.0不设置
        // Black means no color was saved, so the window's current color is used instead.
        if (statusBarColor == Color.BLACK) {
            return activity.getWindow().getStatusBarColor();
        }
        // A saved transparent color results if setTransparentStatusBar runs twice. The first call
        // stores, say, opaque blue and sets transparent, and the second then stores transparent.
        // Black is returned so the filler is not invisible.
        if (statusBarColor == Color.TRANSPARENT) {
            return Color.BLACK;
        }
        return statusBarColor;
    }
}
