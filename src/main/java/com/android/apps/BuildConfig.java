package com.android.apps;

public final class BuildConfig
{
  public static final String APPLICATION_ID = "album.music.bts2";
  public static final String BUILD_TYPE = "automation";
  public static final String CONFIG_URL = "http://api.app-service.example/data/album.music.bts.json";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3.0";
}
