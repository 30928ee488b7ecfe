/*
 * Wraps android.util.Log in static methods that each check one shared enable flag first, so
 * setEnable(false) silences every call made through this class. Overloads without a tag use the
 * shared TAG, which setTAG replaces for all later calls; overloads with a tag use it as given.
 */
package com.iflytek.aiwriting.iat.tools.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logg {

	private static String TAG = "ai_writing_log";
	private static boolean enable = true;

	/**
	 * 设置是否输出log
	 * 
	 * @param en
	 */
	public static void setEnable(boolean en) {
		enable = en;
	}

	/**
	 * 设置log的TAG
	 * 
	 * @param tag
	 */
	public static void setTAG(String tag) {
		TAG = tag;
	}
	
	public static void d(String tag, String msg) {
		if (enable) {
			Log.d(tag, msg);
		}

	}

	public static void e(String msg) {
		if (enable) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (enable) {
			Log.i(TAG, msg);
		}
	}

	/**
	 * Prints the whole stack trace into a StringWriter so it is written as one error entry under
	 * the given tag.
	 */
	public static void logE(String TAG, Throwable ex) {
		if (enable) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			Log.e(TAG, sw.toString());
		}

	}

	public static void i(String TAG, String msg) {
		if (enable) {
			Log.i(TAG, msg);
		}

	}

	public static void e(Throwable ex) {
		logE(TAG, ex);
	}

	public static void e(String tag, String msg) {
		if (enable) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable ex) {
		if (enable) {
			Log.e(tag, msg, ex);
		}
	}

}
