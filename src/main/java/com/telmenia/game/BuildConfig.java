package com.telmenia.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gaoge.cyxdrer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android_self";
  public static final int VERSION_CODE = 105003;
  public static final String VERSION_NAME = "1.5.3";
}
