package statusbar.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's status-bar helper ({@link com.alronor.sanyawallet.util.StatusBarUtil}) with the colour
 * and icon-shade setters of the screens that paint both system bars themselves.
 */
public class StatusBarUtil extends com.alronor.sanyawallet.util.StatusBarUtil {

    /** Paints the status bar. */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setStatusBarColor(activity, statusBarColor, activity.getWindow().getNavigationBarColor());
    }

    /** Paints the status bar and the navigation bar. */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    /**
     * Chooses dark (true) or light (false) icons for the status bar and for the navigation bar,
     * so that they stay readable on the bar colours set above.
     */
    public static void setStatusBarMode(Activity activity, boolean darkStatusIcons, boolean darkNavigationIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkStatusIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = darkNavigationIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
