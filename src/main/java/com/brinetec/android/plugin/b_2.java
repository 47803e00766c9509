package com.brinetec.android.plugin;

/**
 * The host's pay callback: result is the server's answer (JSON); errCode/errMsg are set instead
 * when the plugin failed.
 */
public interface b_2 {
  void callBack(String result, String errCode, String errMsg);
}
