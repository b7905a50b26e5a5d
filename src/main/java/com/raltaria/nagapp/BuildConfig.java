package com.raltaria.nagapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.raltaria.nagapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "2.0.30";
  public static final String BASE_URL = "https://backend.example/";
  public static final String BUILD_NAME = "NAGApp";
}
