/*
 * Changes the signed-in user's password by one of two routes and stores the login result that each
 * route returns. The submit button checks the original, new and repeated passwords, then sends
 * them in a reset request. The forgot link opens the email captcha screen, and a later
 * FetchEmailCaptchaEvent sends the captcha with the new password in a forgot request. Both
 * requests use the same scheduler composition tied to mDisposable and finish in
 * ResetResultListener.
 */
package com.evnovo.abroad.ui.me

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import butterknife.OnClick

import com.evnovo.abroad.ViewIds
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.FetchEmailCaptchaEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.ForgotPwdRequest
import com.evnovo.abroad.sdk.request.ResetPwdRequest
import com.evnovo.abroad.sdk.response.LoginResponse

import xy.yj.appchina.R

class ResetPwdActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.bq

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.l0)
    }

    @OnClick(R.id.wj, R.id.w0)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wj -> {
                val original = findViewById<EditText>(ViewIds.Id.edt_original_pwd).text.toString()

                // An empty original password stops the submit and shows the same message as empty
                // new passwords.
                if (TextUtils.isEmpty(original)) {
                    showInfo(R.string.ep)
                    return
                }

                val new = findViewById<EditText>(ViewIds.Id.edt_new_pwd).text.toString()
                val retry = findViewById<EditText>(ViewIds.Id.edt_retry_pwd).text.toString()

                // The mismatch check runs before the empty check, so a new password "abc" with a
                // retry of "" shows the mismatch message. When both are empty they pass this check
                // and fall through to the empty check below.
                if (!new.contentEquals(retry)) {
                    showInfo(R.string.dx)
                    return
                }

                if (TextUtils.isEmpty(new) || TextUtils.isEmpty(retry)) {
                    showInfo(R.string.ep)
                    return
                }

                val request = ResetPwdRequest(original, new)

                Api.get.resetPwd(request)
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(ResetResultListener(this)))
            }
            R.id.w0 -> FetchEmailCaptchaActivity.start(this, FetchEmailCaptchaCategory.FORGOT, null)
        }
    }

    /**
     * The "forgot" link's verified email captcha stands in for the original password; the new
     * password is read when the captcha arrives.
     */
    @Subscribe
    @Keep
    fun onEvent(event: FetchEmailCaptchaEvent) {
        // Only captchas of the FORGOT category start a request here, and the events of every other
        // category are dropped.
        if (event.cate != FetchEmailCaptchaCategory.FORGOT) return
        val new = findViewById<EditText>(ViewIds.Id.edt_new_pwd).text.toString()
        Api.get.forgotPwd(ForgotPwdRequest(event.captcha, new))
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(ResetResultListener(this)))
    }

    /**
     * Both request paths share this listener, which casts each emitted value to LoginResponse and
     * hands it to the activity's saveLoginResponse.
     */
    private class ResetResultListener internal constructor(
            private val activity: ResetPwdActivity) : CommonOnNextListener<Any>() {

        override fun onNext(any: Any) {
            val loginResponse = any as LoginResponse
            activity.saveLoginResponse(loginResponse)
        }
    }
}
