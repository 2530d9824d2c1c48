// Stand-in for the Weex SDK's logger: writes to logcat and hands "jsLog" lines to watchers.
package org.apache.weex.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WXLogUtils {
    public static final String WEEX_TAG = "weex";
    /** Tag of lines that come from script console calls. */
    public static final String JS_LOG_TAG = "jsLog";

    private static final List<JsLogWatcher> sJsLogWatchers = new CopyOnWriteArrayList<>();

    private WXLogUtils() {
    }

    public interface JsLogWatcher {
        void onJsLog(int level, String log);
    }

    public static void addJsLogWatcher(JsLogWatcher watcher) {
        if (watcher != null && !sJsLogWatchers.contains(watcher)) {
            sJsLogWatchers.add(watcher);
        }
    }

    public static void removeJSLogWatcher(JsLogWatcher watcher) {
        sJsLogWatchers.remove(watcher);
    }

    public static void d(String msg) {
        d(WEEX_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, WEEX_TAG, msg);
    }

    public static void e(String msg) {
        e(WEEX_TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable e) {
        log(Log.ERROR, tag, getStackTrace(e));
    }

    public static void eTag(String tag, Throwable e) {
        e(tag, e);
    }

    public static String getStackTrace(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private static void log(int level, String tag, String msg) {
        String text = msg == null ? "null" : msg;
        String logTag = tag == null || tag.isEmpty() ? WEEX_TAG : tag;
        Log.println(level, logTag, text);
        if (JS_LOG_TAG.equals(tag)) {
            for (JsLogWatcher watcher : sJsLogWatchers) {
                watcher.onJsLog(level, text);
            }
        }
    }
}
