/*
 * Phone-number login screen where the user asks for a one-time code by voice or SMS, then submits
 * the number and code. A successful code request starts a once-per-second countdown on that
 * button. The countdown is added to mDisposable and relabels the button until its completion
 * action restores it. Login sends the number and code, and its success callback saves the
 * response, opens registration or home depending on needReg, and finishes this activity.
 */
package com.evnovo.abroad.ui.splash

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.LoginMobileRequestV2
import com.evnovo.abroad.sdk.request.SmsCodeRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import xy.yj.appchina.R

class LoginActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.b5

    /**
     * super runs first, before the title and back arrow are set on the screen.
     */
    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.lc)
        setNavArrowBlack()
    }

    /**
     * These are lateinit, so reading any of them before ButterKnife binds the layout throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.i6)
    lateinit var mEdtTel: EditText
    @BindView(R.id.hq)
    lateinit var mEdtCaptcha: EditText
    @BindView(R.id.a9)
    lateinit var mTxtVoip: TextView
    @BindView(R.id.a5)
    lateinit var mTxtSms: TextView
    /**
     * mSwapView has two roles: the SMS countdown hides it, and clicking it (R.id.a7 in onclick)
     * switches the screen to the voice button.
     */
    @BindView(R.id.a7)
    lateinit var mSwapView: View

    override fun onRegisterListeners() {
        super.onRegisterListeners()

        mTxtVoip.setDebouncedClickListener { requestVoiceCode() }

        mTxtSms.setDebouncedClickListener { requestSmsCode() }
    }

    /**
     * Only an empty number is rejected here; any non-empty text goes to the server unchanged.
     */
    private fun requestVoiceCode() {
        val tel = mEdtTel.text.toString()
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showText("请输入手机号码")
        } else {
            Api.get.getVmsCode(SmsCodeRequest(tel))
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(VoiceCodeCallback(this)))
        }
    }

    private fun requestSmsCode() {
        val tel = mEdtTel.text.toString()
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showText("请输入手机号码")
        } else {
            Api.get.getSmsCode(SmsCodeRequest(tel))
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(SmsCodeCallback(this)))
        }
    }

    /**
     * onNext ignores the Boolean it receives, so any successful response, true or false, starts
     * the countdown.
     */
    private class VoiceCodeCallback constructor(private val activity: LoginActivity) : CommonOnNextListener<Boolean>() {
        override fun onNext(`object`: Boolean) {
            activity.mTxtVoip.isEnabled = false
            // Count down 60 seconds before another code can be requested
            activity.mDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take((60 + 1).toLong())
                    .subscribe(VoiceCountdownTick(this), VoiceNoOpConsumer,
                            VoiceCountdownDone(this)))
        }

        /**
         * Shows 60 minus the tick. For example, tick 0 shows "60", tick 45 shows "15" and tick 60
         * shows "0".
         */
        private class VoiceCountdownTick(private val callback: VoiceCodeCallback) : Consumer<Long> {
            override fun accept(o: Long) {
                callback.activity.mTxtVoip.text = callback.activity.resources.getString(R.string.h4,
                        "" + (60 - o))
            }
        }

        /**
         * This is the error consumer of the countdown. Errors are dropped, and the completion
         * action does not run for them.
         */
        private object VoiceNoOpConsumer : Consumer<Any?> {
            override fun accept(o: Any?) {

            }
        }

        /**
         * Runs only on normal completion, after the 61st tick. It restores the idle label and
         * re-enables the button.
         */
        private class VoiceCountdownDone(private val callback: VoiceCodeCallback) : Action {
            override fun run() {
                callback.activity.mTxtVoip.setText(R.string.i1)
                callback.activity.mTxtVoip.isEnabled = true
            }
        }
    }

    /**
     * Mirrors VoiceCodeCallback, but it also hides mSwapView during the countdown and shows it
     * again at the end.
     */
    private class SmsCodeCallback constructor(private val activity: LoginActivity) : CommonOnNextListener<Boolean>() {
        override fun onNext(`object`: Boolean) {
            activity.mTxtSms.isEnabled = false
            // Count down 60 seconds before another code can be requested
            activity.mDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take((60 + 1).toLong())
                    .subscribe(SmsCountdownTick(this), SmsNoOpConsumer,
                            SmsCountdownDone(this)))
        }

        private class SmsCountdownTick(private val callback: SmsCodeCallback) : Consumer<Long> {
            override fun accept(o: Long) {
                // Hiding again on every tick is harmless because setting the same visibility
                // repeatedly has no further effect.
                callback.activity.mSwapView.setVisible(false)
                callback.activity.mTxtSms.text = callback.activity.resources.getString(R.string.h4,
                        "" + (60 - o))
            }
        }

        private object SmsNoOpConsumer : Consumer<Any?> {
            override fun accept(o: Any?) {

            }
        }

        private class SmsCountdownDone(private val callback: SmsCodeCallback) : Action {
            override fun run() {
                callback.activity.mTxtSms.setText(R.string.i0)
                callback.activity.mTxtSms.isEnabled = true
                callback.activity.mSwapView.setVisible(true)
            }
        }
    }

    /**
     * One handler serves both the login button and the swap view, and it dispatches on the clicked
     * view's id.
     */
    @OnClick(R.id.a6, R.id.a7)
    fun onclick(view: View) {
        when (view.id) {
            R.id.a6 -> {
                val tel = mEdtTel.text.toString()
                val captcha = mEdtCaptcha.text.toString()
                // Checks run in order, number first and then code, and the first failure shows its
                // toast and stops without a request.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showText("请输入手机号码")
                    return
                }
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showText("请输入验证码")
                    return
                }
                // tel and captcha are also handed to the callback so they can be passed on to
                // registration if the server asks for it.
                Api.get.loginByMobileV2(LoginMobileRequestV2(tel, captcha))
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(LoginSuccessCallback(this, tel, captcha)))
            }
            // Switches to the voice path by hiding the swap view and SMS button and showing the
            // voice button. Nothing switches back here.
            R.id.a7 -> {
                mSwapView.setVisible(false)
                mTxtVoip.setVisible(true)
                mTxtSms.setVisible(false)
            }
        }
    }

    private class LoginSuccessCallback constructor(private val activity: LoginActivity,
                                                   private val tel: String,
                                                   private val captcha: String) : CommonOnNextListener<LoginResponse>() {
        override fun onNext(response: LoginResponse) {
            // The response is saved before either screen is started, whichever branch runs.
            activity.saveLoginResponse(response)
            if (response.needReg) {
                RegisterActivity.start(activity, tel, captcha)
            } else {
                HomeActivity.startWithRegist(activity, true)
            }
            // Finishes in both branches, so Back from the next screen does not return to this
            // login.
            activity.finish()
        }
    }

    companion object
}
