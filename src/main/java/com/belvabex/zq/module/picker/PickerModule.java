/*
 * Lets Weex scripts open bottom-sheet pickers from the bigkoo pickerview library and receive the
 * outcome through a JSCallback map. pick shows up to three linked option columns, pickDate shows
 * year, month and day wheels driven by a caller-supplied pattern, and pickTime shows hour, minute
 * and second wheels. Each reply map carries "result" as "success", "cancel" or "error". "data", or
 * "data1" to "data3" for option indices, holds the payload. Each picker is built with a custom
 * layout whose OK button pushes the current wheel values to the select listener and whose Cancel
 * button reports a cancel. The built pickers are kept in fields so destroy can dismiss any still
 * on screen when the module goes away.
 */
package com.belvabex.zq.module.picker;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belvabex.mpweex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.utils.WXResourceUtils;

/**
 * Weex Picker module
 */

public class PickerModule extends WXSDKEngine.DestroyableModule{

    /**
     * Values sent under KEY_RESULT telling the script how the picker closed.
     */
    private static final String RESULT_SUCCESS = "success";
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_ERROR = "error";

    private static final String KEY_RESULT = "result";
    private static final String KEY_DATA = "data";
    /**
     * For pick, these three keys hold the selected index in each column rather than the item text.
     */
    private static final String KEY_DATA1 = "data1";
    private static final String KEY_DATA2 = "data2";
    private static final String KEY_DATA3 = "data3";
    private static final String KEY_VALUE = "value";
    /**
     * Initial selection for each option column; out-of-range values are reset to 0 before use.
     */
    private static final String KEY_INDEX1 = "index1";
    private static final String KEY_INDEX2 = "index2";
    private static final String KEY_INDEX3 = "index3";
    private static final String KEY_TITLE = "title";
    /**
     * Optional bounds for pickDate, written in the same pattern as the "format" option.
     */
    private static final String KEY_MAX = "max";
    private static final String KEY_MIN = "min";
    /**
     * Option columns: items1 is a flat list, items2 one list per items1 entry, items3 one list per
     * items1/items2 pair.
     */
    private static final String KEY_ITEMS1 = "items1";
    private static final String KEY_ITEMS2 = "items2";
    private static final String KEY_ITEMS3 = "items3";


    /**
     * Parses pickTime's initial value and formats its result, so results always include seconds.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The most recently built picker of each kind; a new call replaces it, and destroy uses these
     * to close any dialog left open.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView optionsPicker = null;
    private TimePickerView timePicker = null;
    private TimePickerView datePicker = null;

    @org.apache.weex.annotation.JSMethod
    public void pick(final Map<String, Object> options, final JSCallback callback) {
        try {
            // Each items1 element is turned into its String form, so numbers from script become
            // text labels.
            List<String> items1 = toStringList(getMapValue(options, KEY_ITEMS1, null));
            // getMapValue casts without checking, so a value of the wrong shape fails with a
            // ClassCastException only where it is used, and the outer catch reports it as an
            // error.
            List<List<String>> items2 = getMapValue(options, KEY_ITEMS2, null);
            List<List<List<String>>> items3 = getMapValue(options, KEY_ITEMS3, null);
            // The default 0 makes T Integer, so the stored value must be an Integer; any other
            // boxed number type throws ClassCastException on unboxing and is reported as an error.
            int index1 = getMapValue(options, KEY_INDEX1, 0);
            int index2 = getMapValue(options, KEY_INDEX2, 0);
            int index3 = getMapValue(options, KEY_INDEX3, 0);
            // Without items1 the call is reported as an error.
            if(items1 == null){
                throw new IllegalArgumentException("items1 is required");
            }
            // Example: index1 of 5 with three items1 entries is reset to 0.
            if(index1<0||index1>=items1.size()) {
                index1 = 0;
            }
            // index2 falls back to 0 when there is no second column, no list for the chosen first
            // entry, or the index is outside that list.
            if(items2 == null||items2.get(index1) == null||index2<0||index2>=items2.get(index1).size()){
                index2 = 0;
            }
            // The same rule for the third column, checked against the list chosen by the
            // already-corrected index1 and index2.
            if(items3 == null||items3.get(index1) == null||items3.get(index1).get(index2) == null||(index3<0||index3>=items3.get(index1).get(index2).size())){
                index3 = 0;
            }

            // A one-element array gives the click listeners, created before build returns, a final
            // slot through which they reach the finished picker.
            final com.bigkoo.pickerview.view.OptionsPickerView[] picker = new com.bigkoo.pickerview.view.OptionsPickerView[1];
            optionsPicker = picker[0] = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mWXSDKInstance.getContext(), new OnOptionsSelectListener() {
                //选中事件的回调
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Reports the selected positions of all three columns; a null callback makes
                    // the selection silent.
                    if(callback != null){
                        Map<String, Object> result = new HashMap<String, Object>();
                        result.put(KEY_RESULT, RESULT_SUCCESS);
                        result.put(KEY_DATA1, options1);
                        result.put(KEY_DATA2, options2);
                        result.put(KEY_DATA3, options3);
                        callback.invoke(result);
                    }
                }
            })
                    .setLayoutRes(R.layout.mpweex_pickerview, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // returnData hands the wheels' current positions to the select
                            // listener above, which sends the success reply, and only then is the
                            // sheet dismissed.
                            v.findViewById(R.id.mpweexDialogOKBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picker[0].returnData();
                                    picker[0].dismiss();
                                }
                            });

                            // Cancel sends its reply before dismissing, so the script always hears
                            // "cancel" when this button is used.
                            v.findViewById(R.id.mpweexDialogCancelBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(callback != null){
                                        Map<String, Object> result = new HashMap<String, Object>();
                                        result.put(KEY_RESULT, RESULT_CANCEL);
                                        callback.invoke(result);
                                    }
                                    picker[0].dismiss();
                                }
                            });
                        }
                    })
                    .setLineSpacingMultiplier(2.2f)
                    .setSelectOptions(index1, index2, index3)
                    .build();

            // The columns are set only after build, and the title defaults to empty text when none
            // is given.
            optionsPicker.setPicker(items1,items2,items3);
            optionsPicker.setTitleText(getMapValue(options, KEY_TITLE, ""));
            optionsPicker.show();
        } catch (Throwable t) {
            if(callback != null){
                Map<String, Object> result = new HashMap<String, Object>();
                result.put(KEY_RESULT, RESULT_ERROR);
                result.put(KEY_DATA, t.getMessage());
                callback.invoke(result);
            }
        }
    }

    @org.apache.weex.annotation.JSMethod
    public void pickDate(Map<String, Object> options, final JSCallback callback) {
        try {
            // The same pattern is used to read value, min and max and to format the result, so the
            // script gets dates back in the form it sent.
            String format = getMapValue(options, "format", "yyyy-MM-dd");
            final SimpleDateFormat formatter = new SimpleDateFormat(format);
            // An empty or unparseable min leaves calendarMin null, so no lower bound taken from
            // the options is passed to the picker; max is handled the same way.
            String min = getMapValue(options, KEY_MIN, null);
            Calendar calendarMin = null;
            if(!TextUtils.isEmpty(min)) {
                try{
                    Date minDate = formatter.parse(min);
                    calendarMin = Calendar.getInstance();
                    calendarMin.setTime(minDate);
                }catch (Exception e){
                }
            }

            String max = getMapValue(options, KEY_MAX, null);
            Calendar calendarMax = null;
            if(!TextUtils.isEmpty(max)) {
                try{
                    Date maxDate = formatter.parse(max);
                    calendarMax = Calendar.getInstance();
                    calendarMax.setTime(maxDate);
                }catch (Exception e){
                }
            }
            // The picker starts at now unless value parses with the given pattern; a value that
            // fails to parse is ignored.
            Calendar calendarValue = Calendar.getInstance();
            String value = getMapValue(options, KEY_VALUE, null);

            if(!TextUtils.isEmpty(value)){
                try {
                    calendarValue.setTime(formatter.parse(value));
                } catch (Exception e) {
                }
            }
            // The wheels follow the pattern length: year always, month when it has at least 7
            // characters, day only when it has exactly 10. So "yyyy-MM" shows year and month, and
            // "yyyy" shows year only.
            datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(mWXSDKInstance.getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if(callback != null){
                        Map<String, Object> result = new HashMap<String, Object>();
                        result.put(KEY_RESULT, RESULT_SUCCESS);
                        // The chosen date is written back with the caller's pattern, so unshown
                        // fields take whatever the picker's date holds.
                        result.put(KEY_DATA, formatter.format(date));
                        callback.invoke(result);
                    }
                }
            })
                    .setLayoutRes(R.layout.mpweex_pickerview_time, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            v.findViewById(R.id.mpweexDialogOKBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener reads the datePicker field when clicked, so it
                                    // acts on the picker most recently built by pickDate.
                                    datePicker.returnData();
                                    datePicker.dismiss();
                                }
                            });

                            v.findViewById(R.id.mpweexDialogCancelBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(callback != null){
                                        Map<String, Object> result = new HashMap<String, Object>();
                                        result.put(KEY_RESULT, RESULT_CANCEL);
                                        callback.invoke(result);
                                    }
                                    datePicker.dismiss();
                                }
                            });
                        }
                    })
                    .setLineSpacingMultiplier(2.2f)
                    .setDate(calendarValue)
                    .setRangDate(calendarMin, calendarMax)
                    .setType(new boolean[]{true, format.length() >= 7, format.length() == 10, false, false, false})
                    .setLabel("", "", "", "", "", "")
            .build();
            datePicker.setTitleText(getMapValue(options, KEY_TITLE, ""));
            datePicker.show();
        } catch (Exception t) {
            if(callback != null){
                Map<String, Object> result = new HashMap<String, Object>();
                result.put(KEY_RESULT, RESULT_ERROR);
                result.put(KEY_DATA, t.getMessage());
                callback.invoke(result);
            }
        }
    }

    @org.apache.weex.annotation.JSMethod
    public void pickTime(Map<String, Object> options, final JSCallback callback) {
        try {
            Calendar calendarValue = Calendar.getInstance();
            String value = getMapValue(options, KEY_VALUE, null);
            if (!TextUtils.isEmpty(value)) {
                try {
                    // The value must include seconds: "08:30" fails to parse against "HH:mm:ss"
                    // and the picker opens at the current time.
                    calendarValue.setTime(TIME_FORMAT.parse(value));
                } catch (Exception e) {
                }
            }
            // Only the hour, minute and second wheels are shown, with empty unit labels.
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(mWXSDKInstance.getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (callback != null) {
                        Map<String, Object> result = new HashMap<String, Object>();
                        result.put(KEY_RESULT, RESULT_SUCCESS);
                        result.put(KEY_DATA, TIME_FORMAT.format(date));
                        callback.invoke(result);
                    }
                }
            })
                    .setLayoutRes(R.layout.mpweex_pickerview_time, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            v.findViewById(R.id.mpweexDialogOKBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                }
                            });

                            v.findViewById(R.id.mpweexDialogCancelBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callback != null) {
                                        Map<String, Object> result = new HashMap<String, Object>();
                                        result.put(KEY_RESULT, RESULT_CANCEL);
                                        callback.invoke(result);
                                    }
                                    timePicker.dismiss();
                                }
                            });
                        }
                    })
                    .setLineSpacingMultiplier(2.2f)
                    .setDate(calendarValue)
                    .setType(new boolean[]{false, false, false, true, true, true})
                    .setLabel("", "", "", "", "", "")
                    .build();
            // The title defaults to empty text; a failure before show is reported as "error".
            timePicker.setTitleText(getMapValue(options, KEY_TITLE, ""));
            timePicker.show();
        } catch (Exception t) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<String, Object>();
                result.put(KEY_RESULT, RESULT_ERROR);
                result.put(KEY_DATA, t.getMessage());
                callback.invoke(result);
            }
        }
    }

    /**
     * A null list yields null, which pick treats as missing items1; a null element becomes the
     * text "null".
     */
    private static List<String> toStringList(List list) {
        if(list == null)
            return null;
        List<String> retList = new ArrayList<>(list.size());
        for(Object obj : list) {
            retList.add(String.valueOf(obj));
        }
        return retList;
    }

    /**
     * A null map throws NullPointerException here, which each caller's catch turns into an "error"
     * reply; a present key is returned as-is and cast unchecked.
     */
    private static <T> T getMapValue(Map<String, Object> map, String key, T defVal){
        Object value = map.get(key);
        return value == null ? defVal : (T) value;
    }

    /**
     * A missing key gives defVal; otherwise the value's text is parsed by
     * WXResourceUtils.getColor, with defVal as its fallback.
     */
    private static int getColorValue(Map<String, Object> map, String key, int defVal){
        Object value = getMapValue(map, key, null);
        return value == null ? defVal : WXResourceUtils.getColor(value.toString(), defVal);
    }

    /**
     * Closes whichever pickers are still showing when the module is destroyed, so no sheet
     * outlives its Weex instance.
     */
    @Override
    public void destroy() {
        if(optionsPicker != null&&optionsPicker.isShowing()){
            optionsPicker.dismiss();
        }
        if(timePicker != null&&timePicker.isShowing()){
            timePicker.dismiss();
        }
        if(datePicker != null&&datePicker.isShowing()){
            datePicker.dismiss();
        }
    }
}
