package com.brinetec.android.plugin;

/**
 * The host's pay callback: result is the server's answer (JSON); errCode/errMsg are set instead
 * when the plugin failed.
 */
public interface PayCallback {
  void callBack(String result, String errCode, String errMsg);
}
