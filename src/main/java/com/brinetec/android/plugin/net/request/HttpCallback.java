package com.brinetec.android.plugin.net.request;

/**
 * Receives the body of a request's answer, or the error (null for a status other than 200).
 */
public interface HttpCallback {
  void onSuccess(String result);

  void onError(Exception e);
}
