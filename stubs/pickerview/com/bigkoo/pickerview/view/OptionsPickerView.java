// Stand-in for Android-PickerView 4.x's OptionsPickerView: up to three linked wheels; the second and third list the
// entries under the first's (and second's) current choice.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private final int[] initial;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener, int[] selectOptions) {
        super(context, layoutRes, customListener, "optionspicker");
        this.listener = listener;
        this.initial = selectOptions;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) fill(wheel2, pick2(), 0);
                fill(wheel3, pick3(), 0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, items1, initial[0]);
        fill(wheel2, pick2(), initial[1]);
        fill(wheel3, pick3(), initial[2]);
    }

    private List<T> pick2() {
        return items2 == null || wheel1.getValue() >= items2.size() ? null : items2.get(wheel1.getValue());
    }

    private List<T> pick3() {
        if (items3 == null || wheel1.getValue() >= items3.size()) return null;
        List<List<T>> under = items3.get(wheel1.getValue());
        return under == null || wheel2.getValue() >= under.size() ? null : under.get(wheel2.getValue());
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setVisibility(View.VISIBLE);
        // The old labels must not be shorter than the new range while it is set.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected >= 0 && selected < labels.length ? selected : 0);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), rootView);
        }
    }
}
