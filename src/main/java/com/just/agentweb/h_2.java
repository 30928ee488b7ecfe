package com.just.agentweb;

import android.util.Log;

public class h_2 {

  /**
   * Every flag-gated method here reads b.b on each call.
   */
  public static boolean a() {
    return b.b;
  }

  public static void b(String tag, String msg) {
    if (a()) {
      Log.i(" agentweb - ".concat(tag), msg);
    }
  }

  /**
   * This always logs, whatever the flag, and uses the tag without the agentweb prefix.
   */
  public static void a(String tag, String msg, Throwable tr) {
    Log.e(tag, msg, tr);
  }


  public static void a(String tag, String msg) {
    if (a()) {
      Log.e(" agentweb - ".concat(tag), msg);
    }
  }

  public static void b(String tag, String msg, Throwable cause) {

    // in debug mode the failure is rethrown instead of only being logged
    if (a()) {
      throw new RuntimeException(" agentweb - ".concat(tag) + " " + msg, cause);
    }
    // Reached only when the flag is off.
    Log.e(" agentweb - ".concat(tag), msg, cause);
  }
}
