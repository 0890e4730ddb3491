package com.lanronex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanronex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pax";
  public static final String MODEL_NAME = "PAX";
}
