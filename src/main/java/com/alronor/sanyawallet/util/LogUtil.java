/*
 * Static logging entry points with empty bodies, so calling them produces no output.
 */
package com.alronor.sanyawallet.util;

public class LogUtil {

    private static final String TAG = "czh";

    public static void logMessage(String message) {
    }

    public static void logTagged(String tag, String message) {
    }
}
