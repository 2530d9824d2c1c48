package com.alronor.sanyawallet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: the wallet server writes dates as "yyyy-MM-dd HH:mm:ss", the shop server sends Unix
 * times in seconds. Text that can't be read is returned unchanged.
 */
public class DateUtils {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // Reads the leading date and ignores what follows it.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseServer(String date) {
        return parse(date, SERVER_PATTERN);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server date or a Unix time (seconds, or milliseconds when that long) as a Date. */
    private static Date parseAny(String value) {
        if (value != null && value.trim().matches("\\d+")) {
            long t = Long.parseLong(value.trim());
            return new Date(t > 100000000000L ? t : t * 1000);
        }
        Date d = parseServer(value);
        return d != null ? d : parse(value, "yyyy-MM-dd");
    }

    /** True when date is later than reference; false when either is missing or unreadable. */
    public static boolean isNewer(String date, String reference) {
        Date d = parseServer(date);
        Date r = parseServer(reference);
        return d != null && r != null && d.after(r);
    }

    /** A server date shown to the minute. */
    public static String format(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy-MM-dd HH:mm");
    }

    /** The day of a date ("2026-1-5 08:00:00" gives "2026-01-05"). */
    public static String formatDate(String date) {
        Date d = parse(date, "yyyy-MM-dd");
        return d == null ? date : format(d, "yyyy-MM-dd");
    }

    /** A server date or Unix time in the given pattern. */
    public static String formatDate(String value, String pattern) {
        Date d = parseAny(value);
        return d == null ? value : format(d, pattern);
    }

    public static String formatTimestamp(String value, String pattern) {
        return formatDate(value, pattern);
    }

    public static String formatTime(String value, String pattern) {
        return formatDate(value, pattern);
    }

    /** A server date as day and time on two lines. */
    public static String formatTime(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy-MM-dd\nHH:mm");
    }

    public static String formatDateTime(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy-MM-dd HH:mm");
    }

    /** The day of a server date, the key that groups a list by day. */
    public static String formatDay(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy-MM-dd");
    }

    /** The month of a server date, the key that groups a list by month. */
    public static String period(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy年MM月");
    }

    /** "MM-dd" of the day that lies the given number of days after today. */
    public static String formatDayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), "MM-dd");
    }

    /** The day that lies the given number of days after a "yyyy-M-d" day, in the given pattern. */
    public static String formatDayFrom(String day, int days, String pattern) {
        Date d = parse(day, "yyyy-MM-dd");
        if (d == null) {
            return day;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Now, as a server date. */
    public static String getCurrentTime() {
        return format(new Date(), SERVER_PATTERN);
    }

    /** A "yyyy-M-d" day as a Unix time in seconds. */
    public static String toTimestamp(String date) {
        Date d = parse(date, "yyyy-MM-dd");
        return d == null ? date : String.valueOf(d.getTime() / 1000);
    }
}
