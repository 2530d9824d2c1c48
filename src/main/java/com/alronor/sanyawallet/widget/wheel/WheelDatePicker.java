package com.alronor.sanyawallet.widget.wheel;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Picks a date on three wheels (year, month, day) over the given texts; submit reports the three
 * indexes. Month changes are reported so the caller can give the month's days (setDays).
 */
public class WheelDatePicker extends WheelDialog {
    private final ArrayList<String> years;
    private final ArrayList<String> months;
    private ArrayList<String> days;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnDateSelectedListener dateListener;
    private OnWheelChangeListener changeListener;

    public WheelDatePicker(Activity activity, ArrayList<String> years, ArrayList<String> months, ArrayList<String> days) {
        super(activity);
        this.years = years;
        this.months = months;
        this.days = days;
        yearWheel = newWheel(years);
        monthWheel = newWheel(months);
        dayWheel = newWheel(days);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (changeListener != null) {
                    changeListener.onYearChanged(newVal, WheelDatePicker.this.years.get(newVal));
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (changeListener != null) {
                    changeListener.onMonthChanged(newVal, WheelDatePicker.this.months.get(newVal));
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (changeListener != null) {
                    changeListener.onDayChanged(newVal, WheelDatePicker.this.days.get(newVal));
                }
            }
        });
    }

    /** Selects by index in the year, month and day lists. */
    public void setSelectedDate(int yearIndex, int monthIndex, int dayIndex) {
        yearWheel.setValue(yearIndex);
        monthWheel.setValue(monthIndex);
        dayWheel.setValue(dayIndex);
    }

    /** The selected year as a number (the text of the year wheel). */
    public int getSelectedYear() {
        return Integer.parseInt(years.get(yearWheel.getValue()).trim());
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
        setItems(dayWheel, days);
    }

    public void setCycleEnabled(boolean cycle) {
        this.cycle = cycle;
        yearWheel.setWrapSelectorWheel(cycle);
        monthWheel.setWrapSelectorWheel(cycle);
        dayWheel.setWrapSelectorWheel(cycle);
    }

    public void setLabel(String label) {
    }

    public void setUnselectedTextColor(int color) {
    }

    public void setCurtainColor(int color) {
    }

    public void setIndicatorColor(int color) {
    }

    public void setCurved(boolean curved) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void onSubmit() {
        if (dateListener != null) {
            dateListener.onDateSelected(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int yearIndex, int monthIndex, int dayIndex);
    }

    public interface OnWheelChangeListener {
        void onYearChanged(int index, String year);

        void onMonthChanged(int index, String month);

        void onDayChanged(int index, String day);
    }
}
