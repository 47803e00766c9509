/*
 * Base for dialogs built from a layout: every constructor goes through initViews, which removes
 * the title, sets a window background, puts alpha, gravity and height into mLayoutParams, inflates
 * the subclass's layout, binds its views with ButterKnife and then calls build(). The ButterKnife
 * binding follows the window: it is released on detach and created again on the next attach. The
 * size helpers change the window attributes after construction.
 */
package com.evnovo.abroad.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.support.annotation.StyleRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import butterknife.ButterKnife
import butterknife.Unbinder

import com.util.display.DisplayUtils

import xy.yj.appchina.R

abstract class BaseDialog : Dialog {

    private var mUnBinder: Unbinder? = null
    /**
     * Subclasses return the layout resource to inflate. It is called from the constructor, before
     * the subclass's own property initializers have run, so it must not read them.
     */
    abstract fun setLayoutId(): Int

    protected open var mContentView: View? = null
    protected open var mContext: Context? = null

    protected open var mLayoutParams: WindowManager.LayoutParams? = null

    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, @StyleRes themeResId: Int) : super(context, themeResId) {
        initViews(context)
    }

    constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener? = null) : super(context, cancelable, cancelListener) {
        initViews(context)
    }

    /**
     * Hook called at the end of initViews, after views are bound but still inside the constructor,
     * so the same construction-order rule as setLayoutId applies.
     */
    protected open fun build(): Unit {

    }

    /**
     * No constructor passes other values, so every dialog gets alpha 1 (fully opaque) and centered
     * gravity.
     */
    private fun initViews(context: Context?, alpha: Float = 1f, gravity: Int = Gravity.CENTER) {
        // The title feature has to be requested before setContentView below, or the platform
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(R.mipmap.iq)
        mContext = context
        val window = window
        mLayoutParams = window.attributes
        mLayoutParams?.alpha = alpha
        window.attributes = mLayoutParams
        mLayoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        mLayoutParams?.gravity = gravity

        // Inflated with a null parent, so layout_ attributes on the root tag have no parent to
        // resolve against.
        val rootView = LayoutInflater.from(this.context).inflate(setLayoutId(), null)
        // The binder is kept so that onDetachedFromWindow can release it.
        mUnBinder = ButterKnife.bind(this, rootView)
        mContentView = rootView
        this.setContentView(rootView)


        build()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds only after a detach has cleared the binder; on the first attach the binding made
        // in initViews is still held.
        if (mUnBinder == null) mContentView?.let { mUnBinder = ButterKnife.bind(this, it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mUnBinder?.unbind()
        mUnBinder = null
    }

    fun hiddenStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Applied only on API 19 and newer; older versions leave the status bar as it is.
            this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun fullScreen() {
        // Removing the decor view's padding lets MATCH_PARENT reach the screen edges; the helpers
        // below follow the same pattern.
        this.window.decorView.setPadding(0, 0, 0, 0)
        val lp = this.window.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.window.attributes = lp
    }

    fun fullScreenWidth() {
        this.window.decorView.setPadding(0, 0, 0, 0)
        val lp = this.window.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.window.attributes = lp
    }

    fun fillComponent(width: Int, height: Int) {
        this.window.decorView.setPadding(0, 0, 0, 0)
        val lp = this.window.attributes
        // width and height are dp values, converted to pixels for this dialog's context.
        lp?.width = DisplayUtils.dpToPx(context, width)
        lp?.height = DisplayUtils.dpToPx(context, height)
        this.window.attributes = lp
    }

    fun fullScreenHeight() {
        this.window.decorView.setPadding(0, 0, 0, 0)
        val lp = this.window.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.window.attributes = lp
    }
}
