/*
 * Holds a request, its callback and an executor, and on run() hands the first two to the executor;
 * all three fields must be set first.
 */
package com.brinetec.android.plugin.http;

import com.brinetec.android.plugin.net.request.HttpCallback;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.net.request.RequestExecutor;

public final class RequestLauncher {
  public RequestConfig request;
  public HttpCallback callback;
  public RequestExecutor task;

  public final void run()
  {
    this.task.start(this.request, this.callback);
  }
}
