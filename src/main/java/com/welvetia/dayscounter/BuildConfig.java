package com.welvetia.dayscounter;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.welvetia.dayscounter";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.15.1";

  public static final int VERSION_CODE = Integer.parseInt("32");
}
