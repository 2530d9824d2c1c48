package com.alronor.sanyawallet.widget.wheel;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of whole numbers from a range, with an optional unit after the wheel; submit reports
 * the chosen position and number.
 */
public class NumberWheelPicker extends WheelDialog {

    public interface OnNumberSelectedListener {
        void onNumberSelected(int position, Number picked);
    }

    private final NumberPicker wheel;
    private final TextView unit;
    private final List<Number> numbers = new ArrayList<>();
    private OnNumberSelectedListener listener;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public NumberWheelPicker(Activity activity) {
        super(activity);
        wheel = newWheel(new ArrayList<String>());
        unit = new TextView(activity);
        unit.setVisibility(View.GONE);
        wheels.addView(unit);
    }

    /** The numbers start, start + step, ... up to end. */
    public void setRange(int start, int end, int step) {
        numbers.clear();
        List<String> texts = new ArrayList<>();
        for (int n = start; n <= end; n += Math.max(step, 1)) {
            numbers.add(n);
            texts.add(String.valueOf(n));
        }
        setItems(wheel, texts);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < numbers.size()) {
            wheel.setValue(index);
        }
    }

    /** Unit text after the wheel. */
    public void setLabel(String label) {
        unit.setText(label);
        unit.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setCycleEnabled(boolean cycle) {
        this.cycle = cycle;
        wheel.setWrapSelectorWheel(cycle);
    }

    /** Whether the lines around the choice show (from Android 10 on). */
    public void setDividerVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !visible) {
            wheel.setSelectionDividerHeight(0);
        }
    }

    /** Rows shown around the choice are set by NumberPicker itself; kept for the callers. */
    public void setOffset(int offset) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void show() {
        super.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmit() {
        int position = wheel.getValue();
        if (listener != null && position < numbers.size()) {
            listener.onNumberSelected(position, numbers.get(position));
        }
    }
}
