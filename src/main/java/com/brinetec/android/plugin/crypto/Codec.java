package com.brinetec.android.plugin.crypto;

import android.util.Base64;

/**
 * Base64 for keys, cipher texts and order info.
 */
public final class Codec {
  public static String encode(byte[] data) {
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }

  public static byte[] decode(String text) {
    return Base64.decode(text, Base64.DEFAULT);
  }
}
