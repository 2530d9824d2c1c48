/*
 * Writes Android log lines at five levels, each gated by LogLevelChecker.isLoggable with a level
 * number from 1 (verbose) to 5 (error). The message methods run formatMessage only after the level
 * check passes. Every line is tagged by getTag with the caller's class, method and line number,
 * read from the current stack. The Throwable overloads log a fixed message with the exception
 * attached.
 */
package com.alronor.sanyawallet.ui.parking.log;

import android.util.Log;

/**
 * 日志
 * 级别：1 verbose, 2 debug, 3 info, 4 warn, 5 error
 */

public class ParkingLogger {

    public static void verbose(String message, Object... params) {
        boolean loggable = LogLevelChecker.isLoggable(1);
        if (loggable) {
            String msg = formatMessage(message, params);
            if (loggable) {
                Log.v(getTag(), msg);
            }
        }
    }

    /**
     * 调试日志
     */
    public static void debug(String message, Object... params) {
        boolean loggable = LogLevelChecker.isLoggable(2);
        if (loggable) {
            String msg = formatMessage(message, params);
            if (loggable) {
                Log.d(getTag(), msg);
            }
        }
    }

    public static void info(String message, Object... params) {
        boolean loggable = LogLevelChecker.isLoggable(3);
        if (loggable) {
            String msg = formatMessage(message, params);
            if (loggable) {
                Log.i(getTag(), msg);
            }
        }
    }

    public static void warn(String msg, Object... params) {
        boolean loggable = LogLevelChecker.isLoggable(4);
        if (loggable) {
            String text = formatMessage(msg, params);
            if (loggable) {
                Log.w(getTag(), text);
            }
        }
    }

    /**
     * warning-level log
     *
     * @param e exception obj
     */
    public static void warn(Throwable e) {

        // Uses the same level number, 4, as the formatted warn method, so both overloads are
        // enabled or disabled together.
        boolean loggable = LogLevelChecker.isLoggable(4);
        if (loggable) {
            Log.w(getTag(), "warning", e);
        }
    }

    public static void error(String msg, Object... params) {
        boolean loggable = LogLevelChecker.isLoggable(5);
        if (loggable) {
            String text = formatMessage(msg, params);
            if (loggable) {
                Log.e(getTag(), text);
            }
        }
    }

    /**
     * error-level log
     *
     * @param e exception obj
     */
    public static void error(Throwable e) {

        boolean loggable = LogLevelChecker.isLoggable(5);
        if (loggable) {
            Log.e(getTag(), "error", e);
        }
    }

    /**
     * Returns "" for a null message and the message untouched when there are no params. If
     * formatting throws, for example "%d" with a String argument, the stack trace is printed and
     * the raw message is used instead.
     */
    private static String formatMessage(String msg, Object... params) {
        if (msg == null) {
            return "";
        } else if (params != null && params.length > 0) {
            try {
                return String.format(msg, params);
            } catch (Exception e) {
                e.printStackTrace();
                return msg;
            }
        } else {
            return msg;
        }
    }

    private static String getTag() {
        // The caller is read at a fixed depth of 4 in the stack, which assumes getTag is called
        // directly from one of the public log methods; another method in between would make the
        // tag name the wrong frame.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        // 调用日志方法的位置
        StackTraceElement trace = traces[4];
        String shortName = trace.getClassName();
        // Strips the package: "a.b.Foo" gives "Foo", and a name without a dot gives lastIndexOf's
        // -1 + 1 = 0, so the full name is kept.
        int pos = shortName.lastIndexOf('.');
        shortName = shortName.substring(pos + 1);
        StringBuffer sb = new StringBuffer();
        sb.append(shortName).append("").append(trace.getMethodName()).append("#").append(trace.getLineNumber());
        return sb.toString();
    }

}
