package com.brinetec.android.plugin.net.request;

/**
 * Sends one request and reports to the callback.
 */
public interface RequestExecutor {
  void start(RequestConfig request, HttpCallback callback);
}
