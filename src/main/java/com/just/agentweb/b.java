package com.just.agentweb;

import android.os.Build;

import java.io.File;

public class b {

  static String a;

  public static boolean b;

  static {
    String cachePath = File.separator + "agentweb-cache";
    // This starts false, so h_2 logging stays off until b is set to true.
    b = false;
    int sdkInt = Build.VERSION.SDK_INT;
  }
}
