/*
 * Stores a logging switch in SPUtils preferences as the time it was turned on, and passes each
 * change to LogUtil; debug builds always report logging as on.
 */
package com.iflytek.sdk.IFlyDocSDK.utils.log;

import com.iflytek.sdk.BuildConfig;
import com.blankj.utilcode.util.SPUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;

public class LogHelper {

    static final String KEY_LOG_TOGG = "openlog";

    static final long MAX_LOG_PERIOD = 1000 * 60 * 60 * 24 * 15; // 15 days
    static String logDirPath = "";

    public static boolean isOpenLog() {
        if (BuildConfig.DEBUG) {
            return true;
        }
        long time = SPUtils.getInstance().getLong(KEY_LOG_TOGG, 0);
        // Zero means off; a switch set more than 15 days (1,296,000,000 ms) ago counts as expired,
        // is cleared, and must be turned on again.
        if (time == 0 || System.currentTimeMillis() - time > MAX_LOG_PERIOD) {
            setOpenLog(false);
            return false;
        }
        return true;
    }

    public static void setOpenLog(boolean open) {
        SPUtils.getInstance().put(KEY_LOG_TOGG, open ? System.currentTimeMillis() : 0l);
        LogUtil.setDebugLogging(open);
    }
}
