package com.alronor.sanyawallet.widget.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom dialog shared by the wheel pickers: a bar with cancel, title and submit, above a row of
 * platform NumberPicker wheels. Style setters keep to what NumberPicker can show.
 */
abstract class WheelDialog {
    protected final Activity activity;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    private final LinearLayout root;
    private final View topLine;
    private final TextView cancelButton;
    private final TextView titleView;
    private final TextView submitButton;
    protected boolean cycle;

    WheelDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = barText("取消", Gravity.START);
        titleView = barText("", Gravity.CENTER);
        submitButton = barText("确定", Gravity.END);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, dp(44), 2));
        bar.addView(submitButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(bar);
        topLine = new View(activity);
        topLine.setBackgroundColor(Color.LTGRAY);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        dialog.setContentView(root);
    }

    private TextView barText(String text, int gravity) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** A wheel over the given texts. */
    protected NumberPicker newWheel(List<String> items) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setItems(wheel, items);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Replaces a wheel's texts, keeping the position when it still exists. */
    protected void setItems(NumberPicker wheel, List<String> items) {
        int keep = Math.min(wheel.getValue(), Math.max(items.size() - 1, 0));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        wheel.setValue(keep);
        wheel.setWrapSelectorWheel(cycle);
    }

    /** Reports the current selection to the listener; called by the submit button. */
    public abstract void onSubmit();

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setSubmitText(String text) {
        submitButton.setText(text);
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setContentPadding(int leftRight, int topBottom) {
        wheels.setPadding(dp(leftRight), dp(topBottom), dp(leftRight), dp(topBottom));
    }

    /** Looks of the wheels that NumberPicker draws itself; kept for the callers. */
    public void setDividerColor(int color) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }
}
