/*
 * Runs one HttpSession request off the main thread through AsyncTask. start stores the callback
 * and request config and executes the task. doInBackground builds a POST with form parameters or a
 * plain GET and calls HttpSession.execute. onPostExecute then calls onSuccess with the body or
 * onError with the captured exception. An AsyncTask executes only once, so each instance serves a
 * single start call.
 */
package com.brinetec.android.plugin.request.async;

import android.os.AsyncTask;

import com.brinetec.android.plugin.http.HttpSession;
import com.brinetec.android.plugin.net.request.HttpCallback;
import com.brinetec.android.plugin.net.request.RequestConfig;
import com.brinetec.android.plugin.net.request.RequestExecutor;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public final class HttpAsyncTask extends AsyncTask
  implements RequestExecutor
{
  private HttpCallback callback;
  private RequestConfig request;
  /**
   * Set only when building or executing the request throws. A non-200 response leaves it null, so
   * onError can receive null.
   */
  private Exception error;
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return doRequest();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // A null result covers both a thrown exception and a non-200 status. Both go to onError.
    String str = (String)result;
    if (str == null)
    {
      this.callback.onError(this.error);
    }
    else
    {
      this.callback.onSuccess(str);
    }
  }
  
  @Override
  public final void start(RequestConfig request, HttpCallback httpCallback)
  {
    this.callback = httpCallback;
    this.request = request;
    // Must be called on the main thread, as AsyncTask requires. A second start on the same
    // instance fails, because execute throws IllegalStateException.
    execute(new Void[0]);
  }
  
  
  private String doRequest() {
    String str = null;
    
    HttpSession session = this.request.getConfig();
    HttpUriRequest httpRequest;
    try {
      // Only POST sends the cookie header and the form-encoded params, using session.charset. A
      // GET is sent to url as it is, without params.
      if ("post".equalsIgnoreCase(session.method)) {
        httpRequest = new HttpPost(session.url);
        if (session.cookieHeader != null) {
          httpRequest.setHeader("Cookie", session.cookieHeader);
        }
        
        HttpPost post = (HttpPost)httpRequest;
        post.setEntity(new UrlEncodedFormEntity(session.params, session.charset));
      } else {
        httpRequest = new HttpGet(session.url);
      }
      str = session.execute(httpRequest);
    } catch (Exception e) {
      this.error = e;
    }
    
    return str;
  }
}
