package com.alronor.sanyawallet.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 
 * 统一管理输出
 *
 */
public class DebugLog {
	public static String tagPrefix = "";
	
	public static boolean verboseEnabled = true;
	public static boolean debugEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean wtfEnabled = true;
	
	/**
	 * Acquire the log tag with the format: prefix:className.methodName(L:lineNumber)
	 */
	private static String buildTag() {
		final StackTraceElement element = Thread.currentThread().getStackTrace()[4];
		String className = element.getClassName();
		String methodName = element.getMethodName();
		int lineNumber = element.getLineNumber();
		String tag = String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), methodName, lineNumber);
		if (!TextUtils.isEmpty(tagPrefix)){
			tag = tagPrefix + ":" + tag;
		}
		return tag;
	}

	/**
	 * 冗长
	 *
	 * @param msg
	 */
	public static void verbose(String msg) {
		if (verboseEnabled) {
			Log.v(buildTag(), msg);
		}
	}
	/**
	 * 冗长
	 *
	 * @param msg
	 */
	public static void verbose(String msg, Throwable e) {
		if (verboseEnabled) {
			Log.v(buildTag(), msg, e);
		}
	}

	/**
	 * 调试
	 *
	 * @param msg
	 */
	public static void debug(String msg) {
		if (debugEnabled) {
			Log.d(buildTag(), msg);
		}
	}

	/**
	 * 调试
	 *
	 * @param msg
	 * @param e
	 */
	public static void debug(String msg, Throwable e) {
		if (debugEnabled) {
			Log.d(buildTag(), msg, e);
		}
	}

	/**
	 * 信息
	 *
	 * @param msg
	 */
	public static void info(String msg) {
		if (infoEnabled) {
			Log.i(buildTag(), msg);
		}
	}

	/**
	 * 信息
	 *
	 * @param msg
	 * @param e
	 */
	public static void info(String msg, Throwable e) {
		if (infoEnabled) {
			Log.i(buildTag(), msg, e);
		}
	}

	/**
	 * 警告
	 *
	 * @param msg
	 */
	public static void warn(String msg) {
		if (warnEnabled) {
			Log.w(buildTag(), msg);
		}
	}

	/**
	 * 警告
	 *
	 * @param msg
	 * @param e
	 */
	public static void warn(String msg, Throwable e) {
		if (warnEnabled) {
			Log.w(buildTag(), msg, e);
		}
	}

	/**
	 * 错误
	 *
	 * @param msg
	 */
	public static void error(String msg) {
		if (errorEnabled) {
			Log.e(buildTag(), msg);
		}
	}

	/**
	 * 错误
	 *
	 * @param msg
	 * @param e
	 */
	public static void error(String msg, Throwable e) {
		if (errorEnabled) {
			Log.e(buildTag(), msg, e);
		}
	}

	/**
	 * terrible failure
	 *
	 * @param msg
	 */
	public static void wtf(String msg) {
		if (wtfEnabled) {
			Log.wtf(buildTag(), msg);
		}
	}

	/**
	 * terrible failure
	 *
	 * @param msg
	 * @param e
	 */
	public static void wtf(String msg, Throwable e) {
		if (wtfEnabled) {
			Log.wtf(buildTag(), msg, e);
		}
	}
}
