/*
 * Shows a locale-specific FAQ page in a WebView that supports pull-to-refresh. The page address is
 * built once, at construction, from the default locale and an optional "api.base.url" system
 * property. After that it is overwritten by every link the WebView follows or finishes loading, so
 * a refresh reloads the last page viewed. Both the first load and each refresh install a
 * WebViewClient and the shared progress client. The progress client shows the spinner and disables
 * the layout while a page loads.
 */
package com.evnovo.abroad.ui.me

import android.os.Build
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity

import java.util.Locale

import xy.yj.appchina.R

class FAQFeedBackActivity : BaseActivity() {

    private var url: String

    @BindView(R.id.a2f)
    lateinit var mWebView: WebView
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    init {
        // Locale strings such as "zh_CN_#Hans" are reduced to "zh-cn"
        var language = Locale.getDefault().toString()
        // Example: "en_US" becomes "en-us" and keeps its full form because it has no '#'. A locale
        // without '_', such as "en", is used unchanged and keeps its case.
        if (language.contains("_")) {
            language = language.replace("_", "-")
            language = language.toLowerCase()
            if (language.contains("#")) {
                // Cutting at the last hyphen drops the "-#script" tail, so "zh-cn-#hans" becomes
                // "zh-cn".
                language = language.substring(0, language.lastIndexOf("-"))
            }
        }
        // When the property is set, its value plus the host path replaces the default https base.
        // In both cases "/wap/faq_<language>.html" is appended, giving for example faq_en-us.html.
        url = (System.getProperty("api.base.url")?.plus("/img.helpcenter.example") ?: "https://img.helpcenter.example") + "/wap/faq_$language.html"
    }

    override fun getLayoutId(): Int {
        return R.layout.ao
    }


    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Each refresh reloads the current url, which by then may be a page the user navigated to
        // rather than the FAQ start page.
        mSwipeRefresh.setOnRefreshListener {
            mWebView.loadUrl(url)
            val webSettings = mWebView.settings
            webSettings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A cached copy is shown only while it is still valid; the network is used
                // otherwise.
                mWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            }
            mWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Saving the clicked link makes later refreshes reload this page.
                    this@FAQFeedBackActivity.url = url
                    mWebView.loadUrl(url)
                    // Returning true marks the navigation as handled here, because loadUrl was
                    // already called directly.
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (url != null) {
                        // This also records the final address of loads that never went through
                        // shouldOverrideUrlLoading.
                        this@FAQFeedBackActivity.url = url
                    }
                }
            }

            mWebView.webChromeClient = WebChromeProgressClient()
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.bd)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)
        mWebView.loadUrl(url)
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The first load shows cached content whenever any exists, even if it has expired, and
            // uses the network only when nothing is cached.
            mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                this@FAQFeedBackActivity.url = url
                mWebView.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (url != null) {
                    this@FAQFeedBackActivity.url = url
                }
            }
        }

        mWebView.webChromeClient = WebChromeProgressClient()
    }

    @OnClick(2131297116)
    fun onclick(view: View) {

    }

    inner class WebChromeProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The spinner is set on the first progress callback, and the refresh layout stays
            // disabled until progress reaches 100.
            if (newProgress == 100) {
                mSwipeRefresh.isRefreshing = false
                mSwipeRefresh.isEnabled = true
            } else if (mSwipeRefresh.isEnabled) {
                mSwipeRefresh.isRefreshing = true
                mSwipeRefresh.isEnabled = false
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null)
                // Any title the page reports is replaced by the fixed string resource, so page
                // titles are not shown in the bar.
                setTitleWithResId(R.string.bd)
        }

    }
}
