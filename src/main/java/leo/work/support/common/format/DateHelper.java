/*
 * Date and time text helpers built on SimpleDateFormat and Calendar in the default time zone and
 * locale. Several methods take a wrapped millisecond timestamp and read the digits between the
 * first six and the last two characters. Most methods catch failures and return a fixed fallback
 * string; timeAgo and daysUntil return "" or 0 instead, and weekdayOf lets the exception escape.
 * Only isToday uses the shared formatter, which is per thread; every other method builds its own
 * SimpleDateFormat for each call.
 */
package leo.work.support.common.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own "yyyy-MM-dd" instance on
     * first use.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Seconds since the epoch as text, truncated from milliseconds.
     */
    public static String currentTimestamp() {
        String result = "";
        try {
            long ts = System.currentTimeMillis();
            result = "" + (ts / 1000);
        } catch (Exception e) {
            result = "20050101";
        }
        return result;
    }
    /**
     * For a 21-character input like "/Date(1600000000000)/", substring(6, length-2) gives
     * "1600000000000", read as milliseconds. The result is the two-digit day of month, or "1" on
     * malformed input.
     */
    public static String timestampToDayOfMonth(String timestamp) {
        String result = "";
        try {
            String s = timestamp.substring(6, timestamp.length()-2);
            Long t = Long.valueOf(s);
            Date time = new Date(t);
            SimpleDateFormat format = new SimpleDateFormat("dd");
            String payTime = format.format(time);
            result = payTime;
        } catch (Exception e) {
            result = "1";
        }
        return result;
    }
    public static String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; each part is padded to match "yyyy-MM-dd
        // HH:mm:ss".
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        String result = "" + y + "-" + padTwoDigits(m) + "-" + padTwoDigits(d)
                + " " + padTwoDigits(h) + ":" + padTwoDigits(min) + ":" + padTwoDigits(s);
        return result;
    }
    public static boolean isToday(Date ts) {
        Date today = new Date();
        if (ts == null) {
            return false;
        } else {
            // Comparing day strings ignores the time of day, so any two moments on the same
            // calendar day match.
            return dateFormat.get().format(today).equals(dateFormat.get().format(ts));
        }
    }
    public static String currentMonthAndHour() {
        String result = "";
        try {
            // The pattern gives year, month and hour of day, with no day of month.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-HH");
            Date date = new Date();
            String payTime = format.format(date);
            result = payTime;
        } catch (Exception e) {
            result = "2005-1-1";
        }
        return result;
    }

    public static String timeAgo(String date) {
        String result = "";
        try {
            SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date fromDate = fromFormat.parse(date);
            // "Now" is rebuilt from text, so both ends have one-second precision.
            Date toDate = fromFormat.parse(currentDateTime());
            long from = fromDate.getTime();
            long to = toDate.getTime();
            // diff is in seconds and is split into whole days, then leftover hours and minutes:
            // 90000 s is 1 day, 7200 s is 2 hours, 30 s is "just now".
            long diff = (to - from) / 1000;
            long d = diff / (24 * 3600);
            long h = diff % (24 * 3600) / 3600;
            long m = diff % 3600 / 60;
            if (d > 0) {
                // More than 30 days is capped at the 30-day label.
                if (d > 30) {
                    result = "30天前";
                } else {
                    result = d + "天前";
                }
                // Exactly one day overrides the numeric label with "yesterday".
                if (d == 1) {
                    result = "昨天";
                }
            } else if (h > 0) {
                result = h + "小时前";
            } else if (m > 0) {
                result = m + "分钟前";
            } else {
                // A date in the future gives a negative diff; every part is then at most 0, so it
                // also lands here. An unparseable date leaves "".
                result = "刚刚";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static int daysUntil(String date) {
        int result = 0;
        try {
            SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date fromDate = fromFormat.parse(currentDateTime());
            Date toDate = fromFormat.parse(date);
            long from = fromDate.getTime();
            long to = toDate.getTime();
            long diff = (to - from) / 1000;
            long d = diff / (24 * 3600);
            long h = diff % (24 * 3600) / 3600;
            long m = diff % 3600 / 60;
            // Division truncates toward zero: 36 hours ahead gives 1 and 36 hours past gives -1; a
            // parse failure gives 0.
            result = (int) d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns null instead of throwing when the text is not "yyyy-MM-dd".
     */
    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
    public static Date parseDateTime(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(datetime);
        } catch (ParseException e) {
            return null;
        }
    }
    /**
     * Uses the same digit extraction but has no catch, so malformed input throws. The name is the
     * full weekday in the default locale.
     */
    public static String weekdayOf(String timestamp) {
        String result = "";
        String s = timestamp.substring(6, timestamp.length()-2);
        Long t = Long.valueOf(s);
        Date time = new Date(t);
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        String payTime = format.format(time);
        result = payTime;
        return result;
    }
    public static String weekdayChinese(String timestamp) {
        String result = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(timestamp.substring(6, timestamp.length()-2)));
            String weekday = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            if ("1".equals(weekday)) {
                weekday = "星期日";
            } else if ("2".equals(weekday)) {
                weekday = "星期一";
            } else if ("3".equals(weekday)) {
                weekday = "星期二";
            } else if ("4".equals(weekday)) {
                weekday = "星期三";
            } else if ("5".equals(weekday)) {
                weekday = "星期四";
            } else if ("6".equals(weekday)) {
                weekday = "星期五";
            } else if ("7".equals(weekday)) {
                weekday = "星期六";
            }
            result = weekday;
        } catch (Exception e) {
            // Any exception from malformed input ends up here.
            result = "星期一";
        }
        return result;
    }
    public static String normalizeDate(String date) {
        String result = "";
        try {
            // parseDate returns null for bad text; formatting null then throws, so the fallback
            // string is returned.
            Date parsed = parseDate(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String payTime = format.format(parsed);
            result = payTime;
        } catch (Exception e) {
            result = "2015-1-1";
        }
        return result;
    }
    public static String dateOffset(int days) {
        String result = "";
        try {
            Date date = new Date();
            // 24L makes the product a long; 30 days is 2,592,000,000 ms, which would overflow an
            // int. Negative days move backwards.
            long payAt = date.getTime() + days*24L*60*60*1000;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(new Date(payAt));
        } catch (Exception e) {
            result = "2005-1-1";
        }
        return result;
    }
    /**
     * Timestamp utils
     */
    public static String currentTimestampText() {
        String result = "";
        try {
            long now = System.currentTimeMillis();
            result = "" + (now / 1000);
        } catch (Exception e) {
            result = "20050101";
        }
        return result;
    }
    public static String timestampToDateTime(String timestamp) {
        String result = "";
        try {
            // Same extraction of the digits between the first six and last two characters; any
            // failure returns the fixed fallback.
            String s = timestamp.substring(6, timestamp.length()-2);
            Long t = Long.valueOf(s);
            Date time = new Date(t);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String payTime = format.format(time);
            result = payTime;
        } catch (Exception e) {
            result = "2005-1-1";
        }
        return result;
    }
    public static String timestampToChineseDate(String timestamp) {
        String result = "";
        try {
            String s = timestamp.substring(6, timestamp.length()-2);
            long payAt = Long.valueOf(s);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String payTime = format.format(new Date(payAt));
            result = payTime;
        } catch (Exception e) {
            result = "2005-1-1";
        }
        return result;
    }
    /**
     * pattern is passed straight to SimpleDateFormat, so an invalid pattern also reaches the
     * fallback.
     */
    public static String timestampToFormatted(String timestamp, String pattern) {
        String result = "";
        try {
            String s = timestamp.substring(6, timestamp.length()-2);
            long payAt = Long.valueOf(s);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String payTime = format.format(new Date(payAt));
            result = payTime;
        } catch (Exception e) {
            result = "2005-1-1";
        }
        return result;
    }
    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 stays "12".
     */
    private static String padTwoDigits(int x) {
        String result = "";
        if (x >= 10) {
            result = "" + x;
        } else {
            result = "0" + x;
        }
        return result;
    }
}
