// Stand-in for Android-PickerView 4.x's TimePickerView: wheels for the date and time fields that setType turned on,
// kept within the range; returnData gives the picked moment.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar value;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          Calendar date, Calendar startDate, Calendar endDate, boolean[] type, String[] labels) {
        super(context, layoutRes, customListener, "timepicker");
        this.listener = listener;
        value = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        start = startDate;
        end = endDate;
        clamp();
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            final int field = i;
            wheel[i] = addWheel();
            final String label = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
            wheel[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return (field == 0 ? String.valueOf(v) : String.format("%02d", field == 1 ? v + 1 : v)) + label;
                }
            });
            wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The day is kept, but within the new month.
                    int day = value.get(Calendar.DAY_OF_MONTH);
                    value.set(Calendar.DAY_OF_MONTH, 1);
                    value.set(FIELDS[field], newVal);
                    value.set(Calendar.DAY_OF_MONTH, Math.min(field == 2 ? newVal : day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    clamp();
                    refresh();
                }
            });
        }
        refresh();
    }

    private void clamp() {
        if (start != null && value.before(start)) value.setTimeInMillis(start.getTimeInMillis());
        if (end != null && value.after(end)) value.setTimeInMillis(end.getTimeInMillis());
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (wheel[i] == null) continue;
            int min, max;
            switch (i) {
                case 0:
                    min = start != null ? start.get(Calendar.YEAR) : 1900;
                    max = end != null ? end.get(Calendar.YEAR) : 2100;
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    min = 1;
                    max = value.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel[i].setMinValue(min);
            wheel[i].setMaxValue(max);
            wheel[i].setValue(value.get(FIELDS[i]));
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(value.getTime(), rootView);
        }
    }
}
