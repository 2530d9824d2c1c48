package com.alronor.sanyawallet.widget.wheel;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A picker with two wheels (such as hours and minutes), each with optional texts before and after
 * it; submit reports both chosen positions.
 */
public class WheelPickerDialog extends WheelDialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int firstIndex, int secondIndex);
    }

    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final TextView[] labels = new TextView[4];
    private OnTimeSelectedListener listener;

    public WheelPickerDialog(Activity activity, List<String> first, List<String> second) {
        super(activity);
        firstWheel = newWheel(first);
        labels[0] = label();
        wheels.addView(labels[0], wheels.indexOfChild(firstWheel));
        labels[1] = label();
        wheels.addView(labels[1]);
        secondWheel = newWheel(second);
        labels[2] = label();
        wheels.addView(labels[2], wheels.indexOfChild(secondWheel));
        labels[3] = label();
        wheels.addView(labels[3]);
    }

    private TextView label() {
        TextView view = new TextView(activity);
        view.setVisibility(View.GONE);
        return view;
    }

    private static void setLabel(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Texts before and after the first wheel. */
    public void setFirstLabel(String prefix, String suffix) {
        setLabel(labels[0], prefix);
        setLabel(labels[1], suffix);
    }

    /** Texts before and after the second wheel. */
    public void setSecondLabel(String prefix, String suffix) {
        setLabel(labels[2], prefix);
        setLabel(labels[3], suffix);
    }

    /** Background of the bar with cancel, title and submit. */
    public void setTopBackgroundColor(int color) {
        ((ViewGroup) wheels.getParent()).getChildAt(0).setBackgroundColor(color);
    }

    /** Whether the line under that bar shows. */
    public void setTopLineVisible(boolean visible) {
        ((ViewGroup) wheels.getParent()).getChildAt(1).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels turn past their last item back to the first. */
    public void setCycleEnabled(boolean cycle) {
        this.cycle = cycle;
        firstWheel.setWrapSelectorWheel(cycle);
        secondWheel.setWrapSelectorWheel(cycle);
    }

    /** Size of the wheel and label texts in sp (wheels from Android 10 on). */
    public void setTextSize(int sp) {
        for (TextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
            firstWheel.setTextSize(px);
            secondWheel.setTextSize(px);
        }
    }

    /** Whether the lines around the choice show (from Android 10 on). */
    public void setDividerVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !visible) {
            firstWheel.setSelectionDividerHeight(0);
            secondWheel.setSelectionDividerHeight(0);
        }
    }

    /** NumberPicker draws all rows in one colour; kept for the callers. */
    public void setUnselectedTextColor(int color) {
    }

    /** The wheels always share the width equally; kept for the callers. */
    public void setUseWeight(boolean useWeight) {
    }

    public int getSelectedFirstIndex() {
        return firstWheel.getValue();
    }

    public int getSelectedSecondIndex() {
        return secondWheel.getValue();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmit() {
        if (listener != null) {
            listener.onTimeSelected(firstWheel.getValue(), secondWheel.getValue());
        }
    }
}
