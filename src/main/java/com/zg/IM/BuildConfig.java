package com.zg.IM;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.zg.IM";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publish";
  public static final String LIBRARY_PACKAGE_NAME = "com.zg.IM";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
