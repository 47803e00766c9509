package com.brinetec.android.plugin;

/**
 * A plugin failure with its error code and message.
 */
public class a_2 extends Exception {
  private final String code;
  private final String message;

  public a_2(String code, String message) {
    super(code + ":" + message);
    this.code = code;
    this.message = message;
  }

  public String a() {
    return this.code;
  }

  public String b() {
    return this.message;
  }
}
