package com.iflytek.sdk;

/** 
 * Automatically generated file. DO NOT MODIFY 
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.iflytek.sdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.iflytek.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "0.3";
  public static final String NIHAO = "nihao";
}
