/*
 * Performs one blocking Apache HttpClient request per execute call, using this object's settings.
 * It builds a fresh client and connection manager for each call and shuts them down afterwards.
 * Cookies are kept across calls through cookieStore. A JSESSIONID cookie whose domain appears in
 * url is copied into sessionId and AppState.sessionId. Only a 200 response returns its body, and
 * failures are rethrown unchecked.
 */
package com.brinetec.android.plugin.http;

import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.brinetec.android.plugin.config.AppState;

public final class HttpSession {
  public String charset;
  /**
   * Seconds; converted to milliseconds when the client is built.
   */
  public int connectTimeout;
  public List<NameValuePair> params;
  public int readTimeout;
  public String url;
  /**
   * Not read here. HttpAsyncTask sends it as a Cookie header on POST requests.
   */
  public String cookieHeader;
  public String sessionId;
  /**
   * Compared case-insensitively with "post" by HttpAsyncTask; any other value sends a GET.
   */
  public String method;
  /**
   * Reused as the next call's cookie store, so cookies persist across execute calls on the same
   * session.
   */
  public CookieStore cookieStore;
  private String userAgent;
  public int statusCode;

  /**
   * Defaults: UTF-8 content charset, POST, 10 s connect timeout and 120 s read timeout.
   */
  public HttpSession() {
    this.charset = "UTF-8";

    this.method = "post";

    this.connectTimeout = 10;

    this.readTimeout = 120;
  }

  /**
   * Returns the response body as a String only for status 200. Any other status returns null, with
   * the code left in statusCode. Network and protocol errors propagate unchecked through
   * sneakyThrow.
   */
  public final String execute(HttpUriRequest request)
  {
    try {  
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      keyStore.load(null, null);
   
      BasicHttpParams httpParams = new BasicHttpParams();
      // Values are in seconds: the default 10 becomes 10000 ms to connect, and the 120 read
      // timeout becomes 120000 ms.
      HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeout * 1000);
      HttpConnectionParams.setSoTimeout(httpParams, 1000 * this.readTimeout);
      HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
      HttpClientParams.setRedirecting(httpParams, true);

      if (this.userAgent != null) {
        HttpProtocolParams.setUserAgent(httpParams, this.userAgent);
      }
      HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(httpParams, this.charset);
      
      SchemeRegistry schemeRegistry = new SchemeRegistry();
      schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
      // A new connection manager is made per call, so no connections are pooled between requests.
      // The finally block below closes it.
      ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
      DefaultHttpClient client = new DefaultHttpClient(connManager, httpParams);
      try {
        if (this.cookieStore != null) {
          client.setCookieStore(this.cookieStore);
        }
        HttpResponse response = client.execute(request);
        this.cookieStore = client.getCookieStore();
        List cookies;
        if (this.cookieStore != null) {
          cookies = this.cookieStore.getCookies();
          if (!cookies.isEmpty()) {
            Iterator iterator = cookies.iterator();
            while (iterator.hasNext()) {
              Cookie cookie = (Cookie)iterator.next();
              // Only the first JSESSIONID cookie whose domain is a substring of url is taken. A
              // null url throws here.
              if (!"JSESSIONID".equalsIgnoreCase(cookie.getName())) continue; if (!this.url.contains(cookie.getDomain())) continue; this.sessionId = cookie.getValue();
              AppState.sessionId = this.sessionId;
              break;
            }
          }
        }
        this.statusCode = response.getStatusLine().getStatusCode();
        if (this.statusCode == 200) {
          // The body is read before the finally block shuts the manager down. The return value is
          // computed first, so the shutdown does not cut the read short.
          return EntityUtils.toString(response.getEntity());
        }
        return null;
      } finally {
        connManager.shutdown();
      }
    } catch (Throwable throwable) {
      // Checked exceptions are passed on without being declared
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Generic erasure makes the cast unchecked, so the original checked exception is thrown
   * unchanged. The RuntimeException return type exists only so the call site can write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
