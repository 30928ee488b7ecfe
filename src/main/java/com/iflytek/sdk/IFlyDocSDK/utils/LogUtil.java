package com.iflytek.sdk.IFlyDocSDK.utils;

import android.util.Log;

/** The SDK's log: debug and info lines only while debug logging is on; a null message is allowed. */
public class LogUtil {
    private static boolean debugLogging = false;

    public static void setDebugLogging(boolean on) {
        debugLogging = on;
    }

    public static void d(String tag, String msg) {
        if (debugLogging) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugLogging) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
