/*
 * Shows a web page whose title, address and title-mode flag come from the launching intent, with a
 * pull-to-refresh layout that both reloads the page and serves as the loading spinner. start and
 * startWithFlag write the intent extras; onInitVariables reads them and must run before
 * onInitViews, which loads the page. The WebViewClient keeps navigation inside the view and
 * records each new address in the url field, so a refresh reloads the latest page rather than the
 * first one. ProgressChromeClient drives the spinner and, when the flag is set, replaces the
 * toolbar title with the page's own.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.widget.SwipeRefreshLayout
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import butterknife.BindView
import com.evnovo.abroad.common.BaseActivity
import xy.yj.appchina.R

class AgentWebActivity : BaseActivity() {
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout
    @BindView(R.id.h0)
    lateinit var mWebView: WebView

    private lateinit var title: String
    private lateinit var url: String
    /**
     * When true, titles reported by the page overwrite the title passed in.
     */
    private var useWebTitle: Boolean = false

    override fun getLayoutId(): Int = R.layout.a3
    override fun onRegisterListeners() {
        // The toolbar arrow closes the screen at once, unlike the back key, which walks the page
        // history first.
        mToolbar?.setNavigationOnClickListener { finish() }
        mSwipeRefresh.setOnRefreshListener { loadPage() }
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // These keys must match the ones startWithFlag writes.
        title = intent.getStringExtra(titleKey)
        useWebTitle = intent.getBooleanExtra(useWebTitleKey, false)
        url = intent.getStringExtra(urlKey)
    }

    override fun onInitViews() {
        super.onInitViews()
        setNavArrowBlack()
        setTitle(title)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)
        loadPage()
    }

    //加载
    private fun loadPage() {
        // Settings and both clients are applied again on every call, so each refresh installs
        // fresh client objects.
        mWebView.loadUrl(url)
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置WebView属性，运行执行js脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached content is served only while it is still valid, and the network is used
            // otherwise.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        }
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true keeps every other navigation inside this WebView.
                // Links ending in .apk are handed to the system through ACTION_VIEW instead.
                if (url.endsWith(".apk")) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    return true
                }
                // Recording the address before loading makes a later pull-to-refresh reload this
                // page.
                this@AgentWebActivity.url = url
                mWebView.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Also records addresses of loads that do not pass through
                // shouldOverrideUrlLoading, such as the first one.
                url?.let { this@AgentWebActivity.url = url }
            }
        }
        )
        mWebView.setWebChromeClient(ProgressChromeClient())
    }


    /**
     * A back press first steps back through the WebView history and is consumed; only with no
     * history left does default handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun getSwipeRefresh(): SwipeRefreshLayout {
        return mSwipeRefresh
    }

    inner class ProgressChromeClient : WebChromeClient() {

        /**
         * The spinner shows while loading is under 100 percent, for example at 40 it spins and at
         * 100 it stops; nothing changes while the layout is disabled.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (getSwipeRefresh().isEnabled) {
                getSwipeRefresh().isRefreshing = newProgress != 100
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            title?.let {
                if (useWebTitle)
                    // Null titles are ignored.
                    setTitle(it)
            }
        }
    }

    companion object {

        private var titleKey = "title"
        private var useWebTitleKey = "useWebTitle"
        private var urlKey = "url"

        /**
         * Always passes false, so the page's own title never replaces the one given here as path.
         */
        fun start(context: Context, path: String, url: String) {
            startWithFlag(context, path, url, false)
        }

        /**
         * All three extras written here are read back in onInitVariables.
         */
        fun startWithFlag(context: Context, title: String, url: String, flag: Boolean?) {
            val intent = Intent(context, AgentWebActivity::class.java)
            intent.putExtra(titleKey, title)
            intent.putExtra(urlKey, url)
            intent.putExtra(useWebTitleKey, flag)
            context.startActivity(intent)
        }
    }
}
