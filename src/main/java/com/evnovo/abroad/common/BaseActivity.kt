package com.evnovo.abroad.common

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.Keep
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import butterknife.ButterKnife
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.data.ChatRepository
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.LogoutEvent
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.lib.widget.TopSnackBar
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Config
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.util.DisplayUtils
import com.evnovo.abroad.util.OssCredentialProvider
import com.evnovo.abroad.widget.BottomContainer
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import xy.yj.appchina.R

abstract class BaseActivity : AppCompatActivity() {

    private var progress: MaterialDialog? = null
    private var mUploadProgress: MaterialDialog? = null
    protected var mToolbar: Toolbar? = null
    protected var mTxtTitleWidget: TextView? = null

    protected var mDisposable: CompositeDisposable = CompositeDisposable()
    protected lateinit var mConfig: Config

    protected var mCache: LoginResponse = LoginStore.loadLoginInfo()
    protected val PAGE_SIZE = 20
    protected val START_NUMBER = 0
    protected open var mCurrentPageV2 = START_NUMBER

    private val PASSWORD_VISIBLE = 0x90;
    private val PASSWORD_INVISIBLE = 0x81;

    protected open fun progress() {
        progress?.show()
    }

    protected open fun progressClose() {
        progress?.dismiss()
    }

    protected open fun showLoadingDialog(msg: String, cancleAble: Boolean = true) {
        progress = MaterialDialog.Builder(this).content(msg)
            .progress(true, 0).build()
        progress?.setCancelable(cancleAble)
        progress?.show()
    }

    protected open fun closeLoadingDialog() {
        if (progress != null) {
            progress!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A launcher intent arriving on top of an existing task just closes this duplicate
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.contentEquals(Intent.ACTION_MAIN)) {
                finish()
                return
            }
        }
        App.getInstance().currentActivity = this
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(getLayoutId())

        if (needProgress())
            progress = MaterialDialog.Builder(this).content(R.string.j1)
                .progress(true, 0).build()
        ButterKnife.bind(this)
        mConfig = LoginStore.loadConfig()

        try {
            mContainerTip = findViewById(R.id.my)
            mTxtMsgTip = findViewById(R.id.a03)
            val clTip = findViewById<View>(R.id.d3)
            clTip?.setOnClickListener {
                App.getInstance().allowTip = false
                mContainerTip?.setVisible(false)
            }
            val txtMsgTip = findViewById<View>(R.id.a03)
            txtMsgTip?.setOnClickListener {
                HomeActivity.startWithModule(this, BottomContainer.Module.MODULE_MESSAGE)
            }
        } catch (e: Exception) {
        }

        RxBus.get().register(this)
        Logger.e(javaClass.name)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val handler = Handler()
        handler.postDelayed({
            onInitVariables()

            onInitViews()

            onInitViews(savedInstanceState)

            onRegisterListeners()

            onRequestNetWork()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = resources.getColor(onStatusBarColor())
            }
        }, 100)
    }

    private fun <T> setData(
        isRefresh: Boolean,
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        response: List<T>?,
        filterDataSource: MutableList<T>?
    ) {
        val size = response?.size ?: 0

        if (isRefresh) {
            if (response != null) {
                filterDataSource?.clear()
                filterDataSource?.addAll(response)
            }
            adapter.setNewData(response)
            recyclerView.smoothScrollToPosition(0)
        } else {
            if (size > 0 && response != null) {
                filterDataSource?.addAll(response)
                adapter.addData(response)
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh)
            if (response != null && response.isNotEmpty()) {
                mCurrentPageV2
            }
        } else {
            adapter.loadMoreComplete()
        }
    }

    protected fun <T> bindComponents(
        isRefresh: Boolean,
        swipeRefresh: SwipeRefreshLayout,
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        response: List<T>?,
        filterDataSource: MutableList<T>? = null
    ) {
        if (!isRefresh) {
            mCurrentPageV2 = mCurrentPageV2 + 1
        } else {
            swipeRefresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
        }
        setData(
            isRefresh = isRefresh,
            recyclerView = recyclerView,
            adapter = adapter,
            response = response,
            filterDataSource = filterDataSource
        )
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        mToolbar = findViewById<Toolbar>(R.id.uf)
        try {
            mTxtTitleWidget = mToolbar?.findViewById(R.id.a1f)
            if (!getHideNavigationIcon()) {
                mToolbar?.setBackgroundResource(R.mipmap.fb)
            } else {
                mTxtTitleWidget?.setTextColor(Color.parseColor("#000000"))
            }
        } catch (e: Exception) {
        }

        mToolbar?.let { setSupportActionBar(it) }
    }

    open fun getHideNavigationIcon(): Boolean {
        return false;
    }

    protected open fun setTitle(title: String) {
        supportActionBar?.let { it.title = "" }
        mTxtTitleWidget?.text = title
    }

    protected open fun setNavArrowBlack() {
        mToolbar?.setBackgroundResource(0)
        mToolbar?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mToolbar?.setNavigationIcon(R.mipmap.a2)
        mTxtTitleWidget?.setTextColor(Color.parseColor("#191919"))
    }

    protected open fun setNavArrowTrans() {
        mToolbar?.setBackgroundResource(0)
        mToolbar?.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        mToolbar?.setNavigationIcon(R.mipmap.a3)
        mTxtTitleWidget?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    @Subscribe
    @Keep
    fun onEvent(event: LogoutEvent) {
        finish()
    }

    protected open fun visiblePassword(editText: EditText) {
        editText.inputType = PASSWORD_VISIBLE
        editText.setSelection(editText.text.length)
    }

    protected open fun inVisiblePassword(editText: EditText) {
        editText.inputType = PASSWORD_INVISIBLE
        editText.setSelection(editText.text.length)
    }

    protected open fun saveLoginResponse(response: LoginResponse) {
        LoginStore.saveLoginInfo(response)
    }

    protected open fun saveLBS(lon: Double, lat: Double) {
        val config = LoginStore.loadConfig()
        config.lat = lat;
        config.lon = lon;
        LoginStore.saveConfig(config)
    }

    protected open fun needProgress(): Boolean {
        return false
    }

    protected open fun setTitleWithResId(resId: Int) {
        supportActionBar?.let { it.title = "" }
        mTxtTitleWidget?.setText(resId)
    }

    protected open fun showInfo(info: Int) {
        TopSnackBar.make(window.decorView, info, Snackbar.LENGTH_SHORT)
            .setMarginTop(DisplayUtils.dpToPx(this, 80f).toInt()).hideIcon().hideAction()
            .setTextColor(resources.getColor(android.R.color.white)).applyFontSize()
            .setBackgroundColor(resources.getColor(R.color.bt)).show()
    }

    protected open fun showInfo(info: String) {
        TopSnackBar.make(window.decorView, info, Snackbar.LENGTH_SHORT)
            .setMarginTop(DisplayUtils.dpToPx(this, 80f).toInt()).hideIcon().hideAction()
            .setTextColor(resources.getColor(android.R.color.white)).applyFontSize()
            .setBackgroundColor(resources.getColor(R.color.bt)).show()
    }

    protected open fun showSuccessInfo() {
        TopSnackBar.make(window.decorView, R.string.bp, Snackbar.LENGTH_LONG)
            .setMarginTop(DisplayUtils.dpToPx(this, 80f).toInt()).hideIcon().hideAction()
            .setTextColor(resources.getColor(android.R.color.white)).applyFontSize()
            .setBackgroundColor(resources.getColor(R.color.ax)).show()
    }

    protected open fun showSuccessInfo(info: String) {
        TopSnackBar.make(window.decorView, info, Snackbar.LENGTH_LONG)
            .setMarginTop(DisplayUtils.dpToPx(this, 80f).toInt()).hideIcon().hideAction()
            .setTextColor(resources.getColor(android.R.color.white)).applyFontSize()
            .setBackgroundColor(resources.getColor(R.color.ax)).show()
    }

    protected open fun onStatusBarColor(): Int {
        return R.color.ak
    }

    open fun onInitVariables() {

    }

    open fun onInitViews() {
        if (!getHideNavigationIcon()) {
            mToolbar?.setNavigationIcon(R.mipmap.a3)
        }
    }

    open fun onInitViews(savedInstanceState: Bundle?) {

    }

    public override fun onResume() {
        super.onResume()
        showTip()
    }

    protected open fun showTip() {
        val unreadCount = ChatRepository.getInstance().unreadCount
        if (App.getInstance().allowTip()) {
            mContainerTip?.setVisible(true)
        } else {
            mContainerTip?.setVisible(false)
        }
        if (unreadCount > 99) {
            mTxtMsgTip?.text = "您有99+条未读消息，点击查看"//更新未读数量
        } else if (unreadCount == 0L) {//当前无未读消息,不显示提示框
            mContainerTip?.setVisible(false)
        } else {
            mTxtMsgTip?.text = "您有${unreadCount}条未读消息，点击查看"//更新未读数量
        }
    }

    protected open fun showUploadProgress() {
        mUploadProgress = MaterialDialog.Builder(this)
            .title(R.string.i2)
            .content(R.string.eq)
            .cancelable(false)
            .progress(true, 0).build()
        mUploadProgress?.show()
    }

    protected open fun closeUploadProgress() {
        if (mUploadProgress != null && mUploadProgress?.isShowing!!) {
            mUploadProgress?.dismiss()
        }
    }

    protected var mContainerTip: View? = null
    protected var mTxtMsgTip: TextView? = null

    protected open fun getOss(response: OssTokenResponse): OSSClient {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        return OSSClient(this, response.endpoint, OssCredentialProvider(response), conf)
    }

    open fun onRegisterListeners() {
        mToolbar?.setNavigationOnClickListener { finish() }
    }

    open fun onRequestNetWork() {

    }

    abstract fun getLayoutId(): Int

    protected fun hideKeyboard(components: List<EditText>) {
        val inputManager =
            App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (comp in components) {
            inputManager.hideSoftInputFromWindow(comp.applicationWindowToken, 0)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        mDisposable.clear()
        RxBus.get().unRegister(this)
    }

    protected open fun setGone(component: View, visible: Boolean) {
        component.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun setVisible(component: View, visible: Boolean) {
        component.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    protected open fun getPath(): String {
        val imgpath = cacheDir.absolutePath
        File(imgpath).mkdirs()
        return imgpath
    }

}
