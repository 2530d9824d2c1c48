/*
 * Holds a shared tag constant and two log methods whose bodies are empty.
 */
package com.alronor.sanyawallet.util;

public class Logger {
    public static final String logTag = "dev";

    public static void log(String msg) {
    }

    public static void logTagged(String tag, String message) {
    }
}
