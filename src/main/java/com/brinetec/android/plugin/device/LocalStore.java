package com.brinetec.android.plugin.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store; each store name is its own SharedPreferences file.
 */
public final class LocalStore {
  private static SharedPreferences open(Context context, String store) {
    return context.getSharedPreferences(store, Context.MODE_PRIVATE);
  }

  public static void putString(Context context, String store, String key, String value) {
    open(context, store).edit().putString(key, value).apply();
  }

  public static String read(Context context, String store, String key) {
    return open(context, store).getString(key, null);
  }

  /** A null value removes the key. */
  public static void write(Context context, String store, String key, String value) {
    if (value == null) {
      open(context, store).edit().remove(key).apply();
    } else {
      putString(context, store, key, value);
    }
  }
}
