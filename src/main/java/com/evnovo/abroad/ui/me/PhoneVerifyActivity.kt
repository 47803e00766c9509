/*
 * Lets the user confirm a phone number by requesting a code by SMS or by voice call and then
 * submitting the number together with the code for verification. The two request buttons call
 * companion helpers. Each helper checks the number field, calls the API and, once the API emits,
 * starts a one-second countdown that keeps the pressed button disabled for 60 seconds. Both the
 * API calls and the countdowns are added to the activity's mDisposable. The swap view reveals the
 * voice button. Submitting verifies the code, stores the returned string as the mobile on the
 * saved login info and closes the screen.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.click
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.SmsCodeRequest
import com.evnovo.abroad.sdk.request.VerifySmsCodeRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import xy.yj.appchina.R

class PhoneVerifyActivity : BaseActivity() {

    @BindView(R.id.i6)
    lateinit var mEdtTel: EditText

    @BindView(R.id.hq)
    lateinit var mEdtCaptcha: EditText

    @BindView(R.id.a9)
    lateinit var mTxtVoip: TextView

    @BindView(R.id.a5)
    lateinit var mTxtSms: TextView

    @BindView(R.id.a7)
    lateinit var mSwapView: View

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        click(mTxtVoip) { requestVoiceCode(this) }
        click(mTxtSms) { requestSmsCode(this) }
    }

    /**
     * Handles the swap view a7 and the submit view a6; any other id falls into the empty branch
     * and does nothing.
     */
    @OnClick(R.id.a7, R.id.a6)
    fun onclick(view: View) {
        when (view.id) {
            // Switching shows the voice button in place of the SMS button and hides the swap view
            // itself.
            R.id.a7 -> {
                setVisible(mSwapView, false)
                setVisible(mTxtVoip, true)
                setVisible(mTxtSms, false)
            }
            R.id.a6 -> {
                val phone = mEdtTel.text.toString()
                val code = mEdtCaptcha.text.toString()

                // Both fields must be non-empty before a request is sent; an empty field shows its
                // own toast and returns without calling the API.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showText("请输入手机号码")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showText("请输入验证码")
                    return
                }

                val r = VerifySmsCodeRequest(phone, code)
                Api.get.verifySmsCode(r)
                        .compose(RxSchedulers.ioMainApiObservable<String>(mDisposable))
                        .subscribe(CommonSubscriber(object : CommonOnNextListener<String>() {
                            // The returned string becomes the mobile field of the stored login
                            // info, which is saved through the companion helper before the
                            // activity finishes.
                            override fun onNext(response: String) {
                                LoginStore.loadLoginInfo().apply {
                                    mobile = response
                                }.run {
                                    saveLoginResponse(this@PhoneVerifyActivity, this)
                                    finish()
                                }
                            }
                        }))
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.be
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.my)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneVerifyActivity::class.java))
        }

        private fun requestVoiceCode(activity: PhoneVerifyActivity) {
            // The number is read when the button is pressed; an empty value shows a toast and
            // sends nothing.
            val tel = activity.mEdtTel.text.toString()
            if (TextUtils.isEmpty(tel)) {
                ToastUtils.showText("请输入手机号码")
                return
            }

            val r = SmsCodeRequest(tel)
            Api.get.getVmsCode(r)
                    .compose(RxSchedulers.ioMainApiObservable<Boolean>(activity.mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                        override fun onNext(success: Boolean) {
                            // Any emitted value disables the button and starts the cooldown.
                            // interval(0, 1 s) emits 0, 1, …, 60 before take(61) stops, so the
                            // label reads 60 down to 0 and the completion action then runs about
                            // 60 seconds later.
                            activity.mTxtVoip.isEnabled = false
                            // 60 second countdown before the code can be requested again
                            getDisposables(activity).add(Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .take(61.toLong())
                                    .subscribe(Consumer { aLong -> activity.mTxtVoip.text = activity.resources.getString(R.string.h4, "" + (60 - aLong)) },
                                            VoipNoopConsumer,
                                            Action {
                                                // Completion restores the idle label and re-enables
                                                // the button so a new code can be requested.
                                                activity.mTxtVoip.setText(R.string.i1)
                                                activity.mTxtVoip.isEnabled = true
                                            }))
                        }
                    }))
        }

        /**
         * Bridges from the companion to the activity's own saveLoginResponse, which the run block
         * in onclick calls with the updated login info.
         */
        private fun saveLoginResponse(activity: PhoneVerifyActivity, response: LoginResponse) {
            activity.saveLoginResponse(response)
        }

        private fun requestSmsCode(activity: PhoneVerifyActivity) {
            val tel = activity.mEdtTel.text.toString()
            if (TextUtils.isEmpty(tel)) {
                ToastUtils.showText("请输入手机号码")
                return
            }

            val r = SmsCodeRequest(tel)
            Api.get.getSmsCode(r)
                    .compose(RxSchedulers.ioMainApiObservable<Boolean>(activity.mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                        override fun onNext(success: Boolean) {
                            // Besides the countdown, every SMS tick hides the swap view and
                            // completion shows it again, so switching to voice is offered only
                            // after the SMS cooldown ends.
                            activity.mTxtSms.isEnabled = false
                            // 60 second countdown before the code can be requested again
                            getDisposables(activity).add(Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .take(61.toLong())
                                    .subscribe(Consumer { aLong ->
                                        activity.setVisible(activity.mSwapView, false)
                                        activity.mTxtSms.text = activity.resources.getString(R.string.h4, "" + (60 - aLong)) },
                                            SmsNoopConsumer,
                                            Action {
                                                activity.mTxtSms.setText(R.string.i0)
                                                activity.mTxtSms.isEnabled = true
                                                activity.setVisible(activity.mSwapView, true)
                                            }))
                        }
                    }))
        }

        /**
         * Countdown subscriptions go into the same mDisposable that the API calls pass to their
         * compose step.
         */
        private fun getDisposables(activity: PhoneVerifyActivity) = activity.mDisposable

        /**
         * Receives any error that ends the SMS countdown and does nothing with it.
         */
        private object SmsNoopConsumer : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {

            }
        }

        /**
         * Receives any error that ends the voice countdown and does nothing with it.
         */
        private object VoipNoopConsumer : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {

            }
        }
    }
}
