/*
 * A single global switch, on at start: getLevel maps it to all or none, and logException writes a
 * warning only while it is on.
 */
package com.iflytek.cloud.thirdparty;

import android.util.Log;

/** The SDK's own log switch. Its levels keep LogConfig.LogLevel's order. */
public class DebugLog {
    public enum Level {
        all, detail, normal, low, none
    }

    private static boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static Level getLevel() {
        return showLog ? Level.all : Level.none;
    }

    public static void logException(Throwable e) {
        if (showLog) {
            Log.w("DebugLog", e);
        }
    }
}
