package com.lms.support.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The busy indicator shown while a screen waits for the server: one per screen, shown and dismissed
 * by the screen's context. The back key closes it; a tap outside does not.
 */
public class LoadingDialog extends Dialog {

    /** Values are weak too: a dialog holds its screen, and a showing dialog is kept by its window. */
    private static final Map<Activity, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    private final TextView messageView;

    private LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        int pad = dp(activity, 20);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(activity, 8));
        box.setBackground(bg);

        box.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(activity, 10), 0, 0);
        messageView.setVisibility(View.GONE);
        box.addView(messageView);
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
            getWindow().setDimAmount(0.2f);
        }
    }

    /** The loading dialog of the screen behind context; null if context belongs to no screen. */
    public static LoadingDialog of(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        LoadingDialog dialog = existing(activity);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        return dialog;
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog dialog = of(activity);
        dialog.messageView.setText(message);
        dialog.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showLoading(Context context) {
        show(context, null);
    }

    public static void showWithText(Context context, String message) {
        show(context, message);
    }

    public static void dismiss(Context context) {
        Activity activity = activityOf(context);
        LoadingDialog dialog = activity == null ? null : existing(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hide(Context context) {
        dismiss(context);
    }

    public static void hideLoading(Context context) {
        dismiss(context);
    }

    private static LoadingDialog existing(Activity activity) {
        WeakReference<LoadingDialog> ref = DIALOGS.get(activity);
        return ref == null ? null : ref.get();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
