package com.brinetec.android.plugin;

/**
 * A plugin failure with its error code and message.
 */
public class PluginException extends Exception {
  private final String code;
  private final String message;

  public PluginException(String code, String message) {
    super(code + ":" + message);
    this.code = code;
    this.message = message;
  }

  public String getCode() {
    return this.code;
  }

  public String getErrorMessage() {
    return this.message;
  }
}
