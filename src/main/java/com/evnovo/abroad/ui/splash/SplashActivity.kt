/*
 * Shows a splash screen that sends an activation request from onInitViews. When a cached token
 * exists, it hides the register and login actions and, after 1000 ms, opens registration if
 * needReg is set or home otherwise, then finishes. Without a token, it shows those actions
 * instead. The pending forward is kept in mForwardTask so that onStop can cancel it and onRestart
 * can post it again. The registration-config reply can hide the one-key register text, and a
 * LoginSuccessEvent closes the screen.
 */
package com.evnovo.abroad.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.LoginSuccessEvent
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.DefaultRequest
import com.evnovo.abroad.sdk.request.RegConfigResponse

import xy.yj.appchina.R

class SplashActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }

        /**
         * 一键注册行为统计接口
         */
        fun sendRegisterLog() {
            // No disposable container is passed here, unlike the activity's own requests, and
            // RegisterLogListener ignores the Boolean result.
            Api.get
                    .registerLog()
                    .compose(RxSchedulers.ioAsyncApiObservable())
                    .subscribe(CommonSubscriber(RegisterLogListener()))
        }
    }

    @BindView(R.id.cc)
    lateinit var mContainerAction: View
    @BindView(R.id.wf)
    lateinit var mTxtActionRegister: TextView
    @BindView(R.id.w3)
    lateinit var mTxtActionLogin: TextView

    /**
     * Only the forward task clears this flag, and onRegisterListeners checks it, so click handlers
     * are attached only if that check runs before the task fires.
     */
    private var actionsEnabled = true

    private val mHandler = Handler()
    private var mForwardTask: Runnable? = null

    override fun getLayoutId(): Int = R.layout.bw

    override fun onInitViews() {
        super.onInitViews()
        //激活
        Api.get
                .active()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(ActiveListener()))

        // An empty or null token counts as logged out, which shows the register and login actions.
        if (!TextUtils.isEmpty(mCache.token)) {
            mContainerAction.setVisible(false)
            val task = Runnable {
                actionsEnabled = false
                if (mCache.needReg) {
                    RegisterActivity.start(this@SplashActivity, null, null)
                } else {
                    HomeActivity.start2(this@SplashActivity)
                }
                finish()
            }
            // Holding the task lets onStop and onRestart reach the same Runnable that was posted.
            mForwardTask = task
            mHandler.postDelayed(task, 1000)
        } else {
            mContainerAction.setVisible(true)
        }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()

        //请求注册登录配置参数
        val request = DefaultRequest()
        Api.get
                .regConfig(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(RegConfigListener(this)))
    }


    override fun onStop() {
        super.onStop()
        // Removing the callback when the screen stops keeps the forward from firing while the user
        // is away.
        mForwardTask?.let { mHandler.removeCallbacks(it) }
    }

    override fun onRestart() {
        super.onRestart()
        // The full 1000 ms delay is posted again, so the wait restarts from zero rather than
        // resuming.
        mForwardTask?.let { mHandler.postDelayed(it, 1000) }
    }

    @Subscribe
    @Keep
    fun onEvent(event:LoginSuccessEvent){
        finish()
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()

        if (actionsEnabled) {
            mTxtActionRegister.setDebouncedClickListener {
                // The register log is sent before RegisterActivity starts. It runs on its own, and
                // its result is not awaited.
                sendRegisterLog()
                RegisterActivity.start(this, null, null)
            }

            mTxtActionLogin.setDebouncedClickListener {
                val context: Context = this
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    private class RegisterLogListener internal constructor() : CommonOnNextListener<Boolean>() {

        override fun onNext(result: Boolean) {
        }
    }
    private class ActiveListener internal constructor() : CommonOnNextListener<Boolean>() {

        override fun onNext(result: Boolean) {

        }
    }

    private class RegConfigListener internal constructor(private val activity: SplashActivity) : CommonOnNextListener<RegConfigResponse>() {

        override fun onNext(response: RegConfigResponse) {
            // A response with hideOneKeyReg true passes false to setVisible, which hides the
            // register text while login stays available.
            activity.mTxtActionRegister.setVisible(!response.hideOneKeyReg)
        }
    }
}
