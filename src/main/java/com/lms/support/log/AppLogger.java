package com.lms.support.log;

import com.alronor.sanyawallet.util.DebugLog;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The app's logger: messages are String.format patterns with their arguments, written through
 * {@link DebugLog} (which tags each line with the calling class, method and line).
 */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void d(String format, Object... args) {
        DebugLog.debug(format(format, args));
    }

    public void debug(String format, Object... args) {
        DebugLog.debug(format(format, args));
    }

    public void info(String format, Object... args) {
        DebugLog.info(format(format, args));
    }

    public void warn(String format, Object... args) {
        DebugLog.warn(format(format, args));
    }

    public void log(String message) {
        DebugLog.verbose(message);
    }

    public void e(String message) {
        DebugLog.error(message);
    }

    public void e(Throwable t, String message) {
        DebugLog.error(message, t);
    }

    public void error(String format, Object... args) {
        DebugLog.error(format(format, args));
    }

    public void error(Throwable t, String message) {
        DebugLog.error(message, t);
    }

    public void errorFormat(String format, Object... args) {
        DebugLog.error(format(format, args));
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return String.valueOf(Arrays.toString(args));
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }
}
