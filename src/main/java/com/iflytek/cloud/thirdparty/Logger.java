package com.iflytek.cloud.thirdparty;

import android.util.Log;

/** The recognizer's log: debug lines only while debug is on, errors always. */
public class Logger {
    private static boolean debug = false;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String tag, Throwable e) {
        error(tag, e);
    }
}
