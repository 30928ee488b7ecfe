/*
 * Writes errors at error level unconditionally; logError logs the message ("null" if absent) with
 * the stack trace.
 */
package com.iflytek.cloud.thirdparty;

import android.util.Log;

/** Errors of the recognizer, always logged. */
public class ErrorLog {
    private static final String TAG = "ErrorLog";

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logMessage(String msg) {
        Log.e(TAG, msg);
    }
}
