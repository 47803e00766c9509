package com.brinetec.android.plugin.config;

import org.json.JSONObject;

/**
 * State shared by the plugin's parts during one pay session: the plugin config read from its
 * config file, the DES key of the session and the server's session id.
 */
public final class AppState {
  /** The plugin config (ClientTradeOutTime, ClientPayOutTime, DnsSwitchTime, LbsTime...). */
  public static JSONObject serverConfig = new JSONObject();
  /** The 3DES key that the server's answers are encrypted with; sent RSA-encrypted at init. */
  public static String commKey;
  /** The JSESSIONID the server gave, sent back as a cookie by the later requests. */
  public static String sessionId;
  public static String packageName;
  public static String keyFilePath;
  public static String keyMd5FilePath;
  public static String configFilePath;
}
