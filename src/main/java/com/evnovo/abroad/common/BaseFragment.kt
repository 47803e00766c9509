/*
 * Base for list-style fragments that ties together view binding, an RxBus login subscription and
 * paged RecyclerView loading. onCreateView inflates through the subclass, binds views, registers
 * with the bus and loads variables; onViewCreated then runs the init, listener and network hooks
 * in that order. Paging shares mCurrentPage and PAGE_SIZE: bindComponents advances the page on
 * load-more and hands the results to setData, which decides whether more pages remain. It also
 * provides top snack-bar notices, a progress dialog, slide animations and keyboard hiding.
 */
package com.evnovo.abroad.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import butterknife.ButterKnife

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.util.DisplayUtils.DpConverter
import com.evnovo.abroad.lib.widget.TopSnackBar
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.response.LoginResponse
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import xy.yj.appchina.R

abstract class BaseFragment : Fragment() {

    /**
     * True from the start to the end of a hide or show animation; moveUp and moveDown do not
     * change it.
     */
    protected var isAnimating = false
    abstract fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Login info from LoginStore, loaded in onInitVariables and replaced whenever a LoginResponse
     * arrives on the bus.
     */
    lateinit var mCache: LoginResponse
        protected set
    protected val START_NUMBER = 0
    /**
     * Holds subscriptions made by subclasses; cleared in onDestroy.
     */
    protected val mDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * setData treats any page shorter than this as the last one.
     */
    protected val PAGE_SIZE = 20
    /**
     * Starts at START_NUMBER (0) and grows by one for each load-more in bindComponents.
     */
    protected open var mCurrentPage = START_NUMBER
    /**
     * Set from the host activity in onInitVariables; if no activity is attached at that point,
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Views are bound before RxBus registration and onInitVariables, so overrides of
        // onInitVariables can use bound views, and onEvent can fire from registration onward.
        val rootView = onInflateView(inflater, container)
        ButterKnife.bind(this, rootView)
        RxBus.get().register(this)
        onInitVariables()
        return rootView
    }

    /**
     * Reads the stored config, overwrites only the coordinates and writes it back.
     */
    protected open fun saveLBS(lon: Double, lat: Double): Unit {
        val config = LoginStore.loadConfig()
        config.lat = lat
        config.lon = lon
        LoginStore.saveConfig(config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both onInitViews overloads run, the single-argument one first, so a subclass may
        // override either one.
        onInitViews(view)
        onInitViews(view, savedInstanceState)
        onRegisterListeners()
        // Network requests start only after views and listeners are set up.
        onRequestNetWork()
        Logger.e(javaClass.name)
    }

    open fun onInitViews(view: View?) {

    }

    open fun onRegisterListeners() {

    }

    open fun onInitVariables() {
        mCache = LoginStore.loadLoginInfo()
        activity?.let { mContext = it }
    }

    protected open fun onInitViews(view: View?, savedInstanceState: Bundle?) {

    }

    protected open fun onRequestNetWork() {

    }

    /**
     * RxBus delivers each posted LoginResponse here; it is saved first, then cached in mCache.
     */
    @Subscribe
    @Keep
    fun onEvent(event: LoginResponse) {
        LoginStore.saveLoginInfo(event)
        mCache = event
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the container usable; the bus
        // registration made in onCreateView ends here.
        mDisposable.clear()
        RxBus.get().unRegister(this)
    }

    protected fun hideKeyboard(components: List<EditText>) {
        // Uses the application-level service, so no activity reference is needed; each field's
        // window token is passed with flags 0.
        val imm = App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        components.forEach { imm.hideSoftInputFromWindow(it.applicationWindowToken, 0) }
    }

    protected open fun hide(component: View) {
        // Slides the view up by its own height over 500 ms; a view not yet laid out has height 0
        // and does not move.
        val ofFloat = ObjectAnimator.ofFloat(component, View.TRANSLATION_Y, 0f, -component.height.toFloat())
        ofFloat.duration = 500
        ofFloat.start()
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                isAnimating = true
            }
        })
    }

    protected open fun show(component: View) {
        // Reverse of hide: starts one height above its laid-out position and returns to it.
        val ofFloat = ObjectAnimator.ofFloat(component, View.TRANSLATION_Y, -component.height.toFloat(), 0f)
        ofFloat.duration = 500
        ofFloat.start()
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                isAnimating = true
            }
        })
    }


    protected open fun showInfo(info: Int) {
        // Shown on the decor view of the app's current activity, and skipped if there is none; the
        // bar is 80 dp tall and aligned to the top.
        App.getInstance().currentActivity?.let {
            TopSnackBar.make(it.window.decorView, info, -1).setHeight(DpConverter.dpToPx(mContext, 80f).toInt()).alignTop().centerMessage().setMessageColor(resources.getColor(android.R.color.white)).hideAction().setBackgroundColor(resources.getColor(R.color.bt)).show()
        }

    }

    /**
     * Same top bar as showInfo, but with a fixed message, a duration argument of 0 and a different
     * background color.
     */
    protected open fun showSuccessInfo() {
        App.getInstance().currentActivity?.let {
            TopSnackBar.make(it.window.decorView, R.string.bp, 0).setHeight(DpConverter.dpToPx(mContext, 80f).toInt()).alignTop().centerMessage().setMessageColor(resources.getColor(android.R.color.white)).hideAction().setBackgroundColor(resources.getColor(R.color.ax)).show()
        }


    }

    fun setGone(component: View, visible: Boolean) {
        component.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private var mUploadProgress: MaterialDialog? = null
    /**
     * Each call builds a new indeterminate progress dialog and keeps only the newest one in
     * mUploadProgress.
     */
    protected open fun showUploadProgress() {
        mUploadProgress = MaterialDialog.Builder(mContext).title(R.string.i2).content(R.string.eq)
                .progress(true, 0).build()
        mUploadProgress?.show()
    }

    protected open fun closeUploadProgress() {
        // Dismisses only the dialog from the latest showUploadProgress call, and only if it is
        // still showing.
        if (mUploadProgress != null && mUploadProgress!!.isShowing) {
            mUploadProgress!!.dismiss()
        }
    }

    protected open fun moveUp(component: View, distance: Float) {
        // Unlike hide and show, the caller supplies the distance, and isAnimating is left
        // unchanged.
        val ofFloat = ObjectAnimator.ofFloat(component, View.TRANSLATION_Y, 0f, -distance)
        ofFloat.duration = 500
        ofFloat.start()
    }

    protected open fun moveDown(component: View, distance: Float) {
        val ofFloat = ObjectAnimator.ofFloat(component, View.TRANSLATION_Y, -distance, 0f)
        ofFloat.duration = 500
        ofFloat.start()
    }

    /**
     * filterDataSource, when given, mirrors the adapter's contents: it is replaced on refresh and
     * appended to on load-more.
     */
    private fun <T> setData(isRefresh: Boolean, recyclerView: RecyclerView,
                            adapter: BaseQuickAdapter<T, BaseViewHolder>, response: List<T>?, filterDataSource: MutableList<T>?) {

        // A null response counts as zero items.
        val size = response?.size ?: 0
        if (isRefresh) {
            if (response != null) {
                filterDataSource?.clear()
                filterDataSource?.addAll(response)
            }
            // On refresh the adapter receives the response even when it is null, and the list
            // scrolls back to the top.
            adapter.setNewData(response)
            recyclerView.smoothScrollToPosition(0)
        } else {
            if (size > 0 && response != null) {
                filterDataSource?.addAll(response)
                adapter.addData(response)
            }
        }
        // With PAGE_SIZE 20, a page of 7 items calls loadMoreEnd with isRefresh, while a page of
        // exactly 20 calls loadMoreComplete so another page can be requested.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isRefresh)
            if (response != null && !response.isEmpty()) {
                mCurrentPage
            }
        } else {
            adapter.loadMoreComplete()
        }
    }

    protected fun <T> bindComponents(isRefresh: Boolean, swipeRefresh: SwipeRefreshLayout,
                                     recyclerView: RecyclerView, adapter: BaseQuickAdapter<T, BaseViewHolder>,
                                     response: List<T>?, filterDataSource: MutableList<T>? = null) {
        // Load-more raises the page before the data is applied, for example from 0 to 1 for the
        // first extra page; refresh stops the spinner and re-enables load-more but leaves
        // mCurrentPage unchanged.
        if (!isRefresh) {
            mCurrentPage += 1
        } else {
            swipeRefresh.isRefreshing = false
            adapter.setEnableLoadMore(true)
        }

        setData(isRefresh, recyclerView, adapter, response, filterDataSource)
    }

    /**
     * Returns the cache directory's absolute path; mkdirs makes sure the directory exists and does
     * nothing if it already does.
     */
    protected open fun getPath(): String {
        val file = mContext.cacheDir
        val cachePath = file.absolutePath
        val files = File(cachePath)
        files.mkdirs()
        return cachePath
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
