package com.samsung.android.appseparation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.0.04.0";
  public static final int VERSION_CODE = 100400000;
  public static final String APPLICATION_ID = "com.samsung.android.appseparation";
  public static final String BUILD_TYPE = "release";
}
