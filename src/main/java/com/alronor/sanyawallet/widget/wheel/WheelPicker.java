package com.alronor.sanyawallet.widget.wheel;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list on a wheel; submit reports its position and the item.
 */
public class WheelPicker<T> extends WheelDialog {
    private final List<T> items;
    private final NumberPicker wheel;
    private OnWheelItemSelectedListener listener;

    public WheelPicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        wheel = newWheel(texts);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            wheel.setValue(index);
        }
    }

    public void setCycleEnabled(boolean cycle) {
        this.cycle = cycle;
        wheel.setWrapSelectorWheel(cycle);
    }

    public void setTextSize(int sp) {
    }

    public void setIndicatorVisible(boolean visible) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmit() {
        int position = wheel.getValue();
        if (listener != null && position < items.size()) {
            listener.onWheelItemSelected(position, items.get(position));
        }
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position, Object item);
    }
}
