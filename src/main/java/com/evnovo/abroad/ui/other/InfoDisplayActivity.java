/*
 * Shows a web page in a WebView and hands payment and app links off to other apps. start builds
 * the page URL from a base address plus a path and passes the title, URL and a PayEntry as extras.
 * onInitVariables reads these back and appends the PayEntry text to the URL, and onInitViews
 * configures the WebView, exposes three JavaScript bridge objects and loads the page. Link clicks
 * pass through shouldOverrideUrlLoading, which launches matching schemes as intents, while a
 * main-thread handler builds a QR-payment intent whose launch the intentLaunched flag limits to
 * once per resume.
 */
package com.evnovo.abroad.ui.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.evnovo.abroad.common.BaseActivity;
import com.evnovo.abroad.event.PaySuccessEvent;
import com.evnovo.abroad.rxbus.Subscribe;
import com.evnovo.abroad.sdk.common.pay.Alipay;
import com.evnovo.abroad.sdk.common.pay.BrineTec;
import com.evnovo.abroad.sdk.common.pay.Wechat;
import com.evnovo.abroad.sdk.request.PayEntry;
import com.evnovo.abroad.widget.ProgressWebView;

import xy.yj.appchina.R;

public class InfoDisplayActivity extends BaseActivity {

    /**
     * Set by InfoDisplayActivity_ViewBinding from id h0, and set back to null by its unbind.
     */
    @BindView(R.id.h0)
    ProgressWebView mCvWebView;
    /**
     * Both are read from the launching intent in onInitVariables; url also carries the appended
     * PayEntry text.
     */
    private String url, title;
    private PayEntry payEntry;

    /**
     * Callable from a non-activity context because FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    public static void start(Context context, String title, String url, PayEntry payEntry) {
        Intent starter = new Intent(context, InfoDisplayActivity.class);
        starter.putExtra("title", title);
        // The base is the api.base.url system property followed by a fixed host suffix, or a fixed
        // default when the property is unset; the path is appended with no separator, so a path of
        // /pay?id=1 directly follows the base.
        starter.putExtra("url", (System.getProperty("api.base.url") == null ? "https://api.backend.example" : System.getProperty("api.base.url") + "/api.backend.example") + url);
        // Stored as a Serializable extra and read back with getSerializableExtra in
        // onInitVariables.
        starter.putExtra("pay_entity", payEntry);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Subscribe
    @Keep
    public void onEvent(PaySuccessEvent event) {
        finish();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // An empty or missing title leaves the activity's current title in place.
        if (!TextUtils.isEmpty(title))
            setTitle(title);

        WebSettings mWebSettings = mCvWebView.getSettings();
        // JavaScript must be on for the bridge objects added below to be callable from the page.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        // The later setCacheMode call replaces this one, so LOAD_NO_CACHE is the mode in effect.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        // One path serves as both the web database path and the app cache path.
        String databasePath = this.getFilesDir().getAbsolutePath() + "xy.yj.appchina";
        mWebSettings.setDatabasePath(databasePath);
        mWebSettings.setAppCachePath(databasePath);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // Each object becomes reachable from page JavaScript under the given global name, and each
        // receives this activity.
        mCvWebView.addJavascriptInterface(new Alipay(this), "Alipay");
        mCvWebView.addJavascriptInterface(new Wechat(this), "Wechat");
        mCvWebView.addJavascriptInterface(new BrineTec(this), "BrineTec");
        mCvWebView.loadUrl(url);
        // From here on, link navigations go through shouldOverrideUrlLoading, where returning true
        // keeps the WebView from loading the link itself.
        mCvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abort any load that hits a certificate error
                // instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For QR-payment links, the text after the prefix (for example abc) is posted to
                // messageHandler; this branch does not return, so control reaches the default
                // handling at the end and the WebView loads the link too.
                if (url.startsWith("https://qr.alipay.com/")) {
                    String urlCode = url.replace("https://qr.alipay.com/", "");
                    Message message = Message.obtain();
                    message.what = 1000;
                    message.obj = urlCode;
                    // Above API 23 the message is sent at once; on API 23 and below it is delayed
                    // by 1500 ms.
                    if (Build.VERSION.SDK_INT > 23)
                        messageHandler.sendMessage(message);
                    else
                        messageHandler.sendMessageDelayed(message, 1500);
                } else if (url.startsWith("weixin:")) {
                    // weixin: links are given to whatever app handles them through ACTION_VIEW,
                    // and the WebView does not load them.
                    Intent webIntent = new Intent();
                    webIntent.setAction("android.intent.action.VIEW");
                    Uri webUri = Uri.parse(url);
                    webIntent.setData(webUri);
                    startActivity(webIntent);
                    return true;
                } else if (url.startsWith("alipayqr") || url.startsWith("alipays://")) {
                    Intent webIntent = new Intent();
                    webIntent.setAction("android.intent.action.VIEW");
                    Uri webUri = Uri.parse(url);
                    webIntent.setData(webUri);
                    startActivity(webIntent);
                    return true;
                } else if (url.startsWith("intent://")) {
                    try {
                        Context context = mCvWebView.getContext();
                        Intent intent = new Intent();
                        // URI_INTENT_SCHEME parses the intent: form, so the action, extras and
                        // package written in the link become part of the Intent.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding BROWSABLE and clearing the component and selector limits the
                            // launch to activities that accept links from a browser, rather than a
                            // component named in the link.
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Loading stops here because the link is handled outside the WebView
                            // from this point.
                            mCvWebView.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // MATCH_DEFAULT_ONLY resolves only activities that accept implicit
                            // DEFAULT-category intents; a null result means nothing can open the
                            // link.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                                return true;
                            }
                            // No app can handle the intent: load the page's fallback URL instead
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            mCvWebView.loadUrl(fallbackUrl);
                            return true;
                        }
                    } catch (Exception e) {
                        // A malformed link is logged here, and control falls through to the
                        // default handling at the end of the method.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                } else if (url.startsWith("intent://platformapi/startapp")) {
                    if (!intentLaunched) {
                        try {
                            Intent intent = Intent.parseUri(url, 1);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            InfoDisplayActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        intentLaunched = true;
                    }
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri mUri = Uri.parse(url);
                    Intent intend = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intend);
                    return true;
                }
                // The default returns false, which lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mCvWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts appear as a short toast instead of a dialog; confirm() lets the page's
                // script continue, and returning true marks the alert as handled.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        mCvWebView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so the QR-payment launch in messageHandler can happen again after the user
        // returns to this screen.
        intentLaunched = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled by InfoDisplayActivity_ViewBinding.unbind, which is why it is
        // checked here.
        if (mCvWebView != null) {
            mCvWebView.clearCache(true);
            mCvWebView.clearHistory();
            mCvWebView.getSettings().setBuiltInZoomControls(true);
            mCvWebView.setVisibility(View.GONE);
            // destroy() is deferred by the zoom-controls timeout through a handler on the current
            // thread's looper; the view is hidden first so it stays out of sight until then.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCvWebView.destroy();
                }
            }, timeout);
        }
    }

    @Override
    public void onInitVariables() {
        super.onInitVariables();
        title = getIntent().getStringExtra("title");
        payEntry = (PayEntry) getIntent().getSerializableExtra("pay_entity");
        // The PayEntry is appended as its toString text, so a URL ending ?a=1 becomes
        // ?a=1&payEntry= followed by that text.
        url = getIntent().getStringExtra("url") + "&payEntry=" + payEntry.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; the key reaches the activity only when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mCvWebView.canGoBack()) {
            mCvWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper, so the possibly delayed message is handled, and the activity
     * started, on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This is the code shouldOverrideUrlLoading sets for QR-payment links; other codes
                // are ignored.
                case 1000:
                    if (!intentLaunched) {
                        // Template in intent: URI form with two placeholders, filled in below.
                        String intent = "intent://platformapi/startapp?"
                                + "saId=10000007&"
                                + "clientVersion=3.7.0.0718&"
                                + "qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s"
                                + "%3Dweb-other&_t={time}"
                                + "#Intent;"
                                + "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";

                        // {urlCode} receives the text taken from the clicked link (for example
                        // abc), and {time} receives the current epoch milliseconds.
                        intent = intent.replace("{urlCode}", (String) msg.obj).replace("{time}",
                                String.valueOf(System.currentTimeMillis()));
                        try {
                            Intent intent2 = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
                            intent2.addCategory("android.intent.category.BROWSABLE");
                            intent2.setComponent(null);
                            intent2.setSelector(null);
                            startActivity(intent2);
                        } catch (Exception e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        // Set even when the launch throws, so a failed attempt is not retried
                        // until the next onResume.
                        intentLaunched = true;
                    }
                    break;
            }
        }
    };
    /**
     * Shared by messageHandler and onResume; true once a QR-payment launch has been attempted
     * since the last resume.
     */
    private volatile boolean intentLaunched;
}
