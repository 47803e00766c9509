package com.brinetec.android.plugin.config;

import android.content.Context;

import com.brinetec.android.plugin.device.FileUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the plugin talks to and with which keys. The server domain is chosen by domainIndex;
 * the system property api.base.url (the stand-in server), when set, replaces it (e.g. http://127.0.0.1:8080).
 */
public final class SessionConfig {
  public static final String SERVER_URL_PROPERTY = "api.base.url";
  private static final String[] DOMAINS = { "https://pay.brinetec.example", "https://pay2.brinetec.example" };

  /** "01" production, "02" development, "03" test. */
  public static String environment = "01";
  public static int domainIndex;
  /** How many times the domain was switched in this session. */
  public static int domainSwitchCount;
  private static JSONObject keys = new JSONObject();

  /** Reads the keys file (CommPKey, CommPKeyIndex, PinPKey, PinPKeyIndex) named by AppState. */
  public static void init(Context context) throws IOException, JSONException {
    byte[] bytes = AppState.keyFilePath == null ? null : FileUtils.readBytes(AppState.keyFilePath);
    keys = bytes == null ? new JSONObject() : new JSONObject(new String(bytes, "utf-8"));
  }

  private static String getDomain() {
    return System.getProperty(SERVER_URL_PROPERTY, DOMAINS[domainIndex % DOMAINS.length]);
  }

  public static String getServerUrl() {
    return getDomain() + "/brinetec/gateway";
  }

  public static String getSmsUrl() {
    return getDomain() + "/brinetec/sms";
  }

  /** Moves to the next domain after a failed connection; false once every domain was tried. */
  public static boolean switchDomain() {
    if (domainSwitchCount >= DOMAINS.length - 1) {
      return false;
    }
    domainSwitchCount++;
    domainIndex = (domainIndex + 1) % DOMAINS.length;
    return true;
  }

  public static String getParam(String name) {
    return AppState.serverConfig.optString(name);
  }

  public static String getKeyParam(String name) {
    return keys.optString(name);
  }

  public static String getStoreName() {
    return "brinetecPlugin" + environment;
  }
}
