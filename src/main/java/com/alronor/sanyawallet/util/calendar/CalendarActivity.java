package com.alronor.sanyawallet.util.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity;
import com.alronor.sanyawallet.ui.mall.ticket.BuyTicketActivity;

import java.util.Calendar;

import io.reactivex.Observer;

/**
 * Picks a day from today on. The day goes to the date observer of the screen that opened the
 * calendar (BuyTicketActivity.dateListener or MyOrderDetailActivity.dateObserver), and is also set
 * as the result ("year", "month", "day"); then the calendar closes.
 */
public class CalendarActivity extends Activity {

    public enum CalendarMode {
        SINGLE;

        public int toNumber() {
            return ordinal();
        }
    }

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_CALLER = "caller";

    /** Opens the calendar for activity; selected is the day shown first (today when null). */
    public static void start(Activity activity, int mode, CalendarDate selected, int requestCode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_CALLER, activity.getClass().getName());
        if (selected != null) {
            intent.putExtra("year", selected.getYear());
            intent.putExtra("month", selected.getMonth());
            intent.putExtra("day", selected.getDay());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int mode, CalendarDate selected, int requestCode) {
        start(activity, mode, selected, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择日期");
        CalendarView calendarView = new CalendarView(this);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        calendarView.setMinDate(today.getTimeInMillis());
        Intent intent = getIntent();
        if (intent.hasExtra("year")) {
            Calendar shown = Calendar.getInstance();
            shown.set(intent.getIntExtra("year", 0), intent.getIntExtra("month", 1) - 1, intent.getIntExtra("day", 1));
            calendarView.setDate(Math.max(shown.getTimeInMillis(), today.getTimeInMillis()));
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                pick(new CalendarDate(year, month + 1, dayOfMonth));
            }
        });
        setContentView(calendarView);
    }

    void pick(CalendarDate date) {
        String caller = getIntent().getStringExtra(EXTRA_CALLER);
        Observer<CalendarDate> observer = BuyTicketActivity.class.getName().equals(caller)
                ? BuyTicketActivity.dateListener
                : MyOrderDetailActivity.class.getName().equals(caller) ? MyOrderDetailActivity.dateObserver : null;
        if (observer != null) {
            observer.onNext(date);
        }
        Intent result = new Intent();
        result.putExtra("year", date.getYear());
        result.putExtra("month", date.getMonth());
        result.putExtra("day", date.getDay());
        setResult(RESULT_OK, result);
        finish();
    }
}
