/*
 * Shows the platform date and time picker dialogs and turns the user's choice into a text value
 * handed to a PickCallback. A pick calls onPick(true, value), with dates as "yyyy-MM-dd" and times
 * as two-digit "HH:mm". Cancelling calls onPick(false, null). The initial value comes from
 * parseDate or parseTime, and both fall back to the current moment when the text cannot be parsed.
 * Both dialogs pass their button labels through setDialogButtonText, which posts the change to run
 * after the dialog's buttons exist. The date picker also narrows its selectable range from
 * optional minimum and maximum date strings.
 */
package com.belvabex.zq.module.picker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.weex.common.WXThread;
import org.apache.weex.utils.WXLogUtils;

/**
 * Weex DatePicker 界面交互实现
 */
public final class DatePickerImpl {

    /**
     * Created on the first parse call and then reused by every later call.
     */
    private static SimpleDateFormat timeFormat;
    private static SimpleDateFormat dateFormat;

    /**
     * Fallback bounds: 1 January of MIN_YEAR to 31 December of MAX_YEAR, used when a given minimum
     * or maximum would cross the picker's other limit.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    /**
     * 时间/日期列表选择结果处理
     */
    public interface PickCallback {

        /**
         * 时间/日期列表 选择结果操作
         *
         * @param confirm 是否确认选择(取消时为 false)
         * @param data    操作返回的数据结果
         */
        void onPick(boolean confirm, @Nullable String data);
    }

    /**
     * 时间选择
     *
     * @param constext Context(用于获取 DatePickerDialog)
     * @param time     选择时间
     * @param callback 回调(不为 null)
     */
    private static void showTimePicker(
            @NonNull Context constext,
            String time,
            @NonNull final PickCallback callback) {

        // Starts from the current time, so the dialog opens at now whenever parseTime cannot read
        // the given text.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseTime(time));

        TimePickerDialog tpd = new TimePickerDialog(
                constext,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads hour and minute to two digits, so hour 9 and minute 5 give "09:05".
                        String result = (hourOfDay < 10 ? ("0" + hourOfDay) : String.valueOf(hourOfDay)) + ":" + (minute < 10 ? ("0" + minute) : String.valueOf(minute));
                        callback.onPick(true, result);
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false // 12-hour view
        );
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onPick(false, null);
            }
        });
        // String.valueOf((Object) null) is the text "null", which setDialogButtonText ignores, so
        // the dialog keeps its default button labels.
        setDialogButtonText(tpd, DialogInterface.BUTTON_NEGATIVE, String.valueOf((Object) null));
        setDialogButtonText(tpd, DialogInterface.BUTTON_POSITIVE, String.valueOf((Object) null));

        tpd.show();
    }

    /**
     * 日期选择
     *
     * @param constext Context(用于获取 DatePickerDialog)
     * @param date     选择日期
     * @param callback 回调(不为 null)
     */
    private static void showDatePicker(
            @NonNull Context constext, String date,
            String maxDate, String minDate,
            @NonNull final PickCallback callback) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date));
        DatePickerDialog dpd = new DatePickerDialog(
                constext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set date
                        monthOfYear++; // DatePickerDialog month index from 0
                        String result = year + "-"
                                + (monthOfYear < 10 ? ("0" + monthOfYear) : String.valueOf(monthOfYear)) + "-"
                                + (dayOfMonth < 10 ? ("0" + dayOfMonth) : String.valueOf(dayOfMonth));
                        callback.onPick(true, result);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // The range rules below act on the DatePicker inside the dialog, before it is shown.
        DatePicker datePicker = dpd.getDatePicker();
        Calendar minC = Calendar.getInstance(Locale.getDefault());
        Calendar maxC = Calendar.getInstance(Locale.getDefault());
        minC.set(MIN_YEAR, 0, 1);
        maxC.set(MAX_YEAR, 11, 31);
        // A minimum is applied only if it does not lie after the picker's current maximum;
        // otherwise the range is reset to the fallback years. An unparseable minDate parses as
        // now.
        if(!TextUtils.isEmpty(minDate)){
            long minMillie = parseDate(minDate).getTime();
            if(datePicker.getMaxDate() >= minMillie){
                datePicker.setMinDate(parseDate(minDate).getTime());
            }else{
                datePicker.setMinDate(minC.getTimeInMillis());
                datePicker.setMaxDate(maxC.getTimeInMillis());
            }
        }
        // Checked after the minimum, so the maximum is compared with whatever minimum the step
        // above left in place.
        if(!TextUtils.isEmpty(maxDate)) {
            long maxMillie = parseDate(maxDate).getTime();
            if(datePicker.getMinDate() <= maxMillie){
                datePicker.setMaxDate(parseDate(maxDate).getTime());
            }else{
                datePicker.setMinDate(minC.getTimeInMillis());
                datePicker.setMaxDate(maxC.getTimeInMillis());
            }
        }
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onPick(false, null);
            }
        });
        setDialogButtonText(dpd, DialogInterface.BUTTON_NEGATIVE, String.valueOf((Object) null));
        setDialogButtonText(dpd, DialogInterface.BUTTON_POSITIVE, String.valueOf((Object) null));

        dpd.show();
    }

    /**
     * Returns the current date and time when the text does not match "yyyy-MM-dd", after logging a
     * warning.
     */
    public static Date parseDate(String date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
        }
        return new Date();
    }

    /**
     * A parsed "HH:mm" gives a Date whose day part is not meaningful; showTimePicker reads only
     * its hour and minute.
     */
    public static Date parseTime(String time) {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        try {
            return timeFormat.parse(time);
        } catch (ParseException e) {
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
        }
        return new Date();
    }

    public static void setDialogButtonText(final AlertDialog dialog, final int which, final CharSequence text) {
        // Empty text and the literal text "null" both mean "keep the default label".
        if(TextUtils.isEmpty(text) || "null".equals(text)){
            return;
        }
        try {
            // The button lookup is posted to the dialog's decor view, so it runs on the UI thread
            // after the dialog has built its buttons; getButton can return null before that.
            dialog.getWindow().getDecorView().post(WXThread.secure(new Runnable() {
                @Override
                public void run() {
                    Button button = dialog.getButton(which);
                    if(button != null){
                        // Turning off all-caps makes the label appear exactly as given.
                        button.setAllCaps(false);
                        button.setText(text);
                    }
                }
            }));
        } catch (Throwable e) {
            // Any failure here is only printed, and the dialog still shows with its default
            // labels.
            e.printStackTrace();
        }
    }

}
