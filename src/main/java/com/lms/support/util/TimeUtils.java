package com.lms.support.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between the server's date texts and epoch milliseconds.
 */
public class TimeUtils {

    /** Accepted inputs, longest first: a date with time to seconds or minutes, or a date alone. */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Milliseconds of a date text in local time; 0 when the text is empty or not a date. */
    public static long toMillis(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                Date date = format.parse(value);
                return date.getTime();
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return 0;
    }

    /** millis written with the given format. */
    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
