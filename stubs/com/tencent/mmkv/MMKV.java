// Stand-in for MMKV (the served library is native-only and does not load on the JVM): the members the app
// calls, handing on to one SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
  private static Context appContext;
  private static final MMKV defaultInstance = new MMKV();

  private MMKV() {}

  public static String initialize(Context context) {
    appContext = context.getApplicationContext();
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  public static MMKV defaultMMKV() {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    return defaultInstance;
  }

  /** The store of the context given to the latest initialize. */
  private static SharedPreferences prefs() {
    return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
  }

  public boolean encode(String key, String value) {
    return prefs().edit().putString(key, value).commit();
  }

  public boolean encode(String key, int value) {
    return prefs().edit().putInt(key, value).commit();
  }

  public boolean encode(String key, long value) {
    return prefs().edit().putLong(key, value).commit();
  }

  public boolean encode(String key, boolean value) {
    return prefs().edit().putBoolean(key, value).commit();
  }

  public String decodeString(String key, String defaultValue) {
    return prefs().getString(key, defaultValue);
  }

  public int decodeInt(String key, int defaultValue) {
    return prefs().getInt(key, defaultValue);
  }

  public long decodeLong(String key, long defaultValue) {
    return prefs().getLong(key, defaultValue);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return prefs().getBoolean(key, defaultValue);
  }
}
