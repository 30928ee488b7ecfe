package com.just.agentweb;

import android.os.Build;

import java.io.File;

public class AgentWebConfig {

  static String AGENTWEB_FILE_PATH;

  public static boolean DEBUG;

  static {
    String cachePath = File.separator + "agentweb-cache";
    // This starts false, so LogUtils logging stays off until DEBUG is set to true.
    DEBUG = false;
    int sdkInt = Build.VERSION.SDK_INT;
  }
}
