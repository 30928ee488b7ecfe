package com.just.agentweb;

import android.util.Log;

public class LogUtils {

  /**
   * Every flag-gated method here reads AgentWebConfig.DEBUG on each call.
   */
  public static boolean isDebug() {
    return AgentWebConfig.DEBUG;
  }

  public static void i(String tag, String msg) {
    if (isDebug()) {
      Log.i(" agentweb - ".concat(tag), msg);
    }
  }

  /**
   * This always logs, whatever the flag, and uses the tag without the agentweb prefix.
   */
  public static void e(String tag, String msg, Throwable tr) {
    Log.e(tag, msg, tr);
  }


  public static void e(String tag, String msg) {
    if (isDebug()) {
      Log.e(" agentweb - ".concat(tag), msg);
    }
  }

  public static void safeCheckCrash(String tag, String msg, Throwable cause) {

    // in debug mode the failure is rethrown instead of only being logged
    if (isDebug()) {
      throw new RuntimeException(" agentweb - ".concat(tag) + " " + msg, cause);
    }
    // Reached only when the flag is off.
    Log.e(" agentweb - ".concat(tag), msg, cause);
  }
}
