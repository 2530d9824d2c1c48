/*
 * Replaces an AppCompat ActionBar's standard content with the custom layout_actionbar view and
 * exposes that view's title text and left and right buttons. The constructor decides whether the
 * bar is set up and then shown or hidden. initView must run before the getters return anything but
 * null. When the bar is not set up, the stored actionBar stays null too.
 */
package com.alronor.sanyawallet.ui.toolbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alronor.sanyawallet.R;

public class ActionBarHelper {
    private ActionBar actionBar;
    private Button leftButton;
    private Button rightButton;
    private ImageButton leftImageButton;
    private ImageButton rightImageButton;
    private TextView titleText;
    private Activity activity;

    /**
     * isShow picks whether the custom view is installed; isShowState only matters then, and it
     * picks the initial visibility. A non-null actionBar is required when isShow is true, because
     * initView uses it at once.
     */
    public ActionBarHelper(Activity activity, ActionBar actionBar, boolean isShow, boolean isShowState) {
        this.activity = activity;
        if (isShow) {
            this.actionBar = actionBar;
            initView();
            if (isShowState)
                actionBar.show();
            else
                actionBar.hide();
        } else {
            // Without the custom view the bar is only hidden, and the field stays null.
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    public void initView() {
        // Inflated without a parent, so the layout's root params are dropped and layoutParams
        // below supplies the size.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Keeps only the custom-view display option, turning off home, title and logo display.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(view, layoutParams);
        // After setCustomView the view sits inside the support Toolbar, so the cast holds for
        // AppCompat bars; zero padding and insets let the view span the full width.
        Toolbar toolbar = (Toolbar) view.getParent();
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);

        titleText = view.findViewById(R.id.titleTxt);
        leftButton = view.findViewById(R.id.titleLeftbtn);
        rightButton = view.findViewById(R.id.titleRightBtn);
        leftImageButton = view.findViewById(R.id.titleLeftImgBtn);
        rightImageButton = view.findViewById(R.id.titleRightImgBtn);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this bit is toggled; the OR and AND-NOT keep every other window flag as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Declares the same accessors the helper offers, plus a visibility query for each side.
     */
    public interface ActionBarViews {
        boolean isLeftVisible();

        boolean isRightVisible();

        ImageButton getLeftImageButton();

        ImageButton getRightImageButton();

        TextView getLeftButton();

        TextView getRightButton();

        TextView getTitleText();

    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    /**
     * Typed as TextView, the Button's supertype, as in ActionBarViews.
     */
    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }
}
