/*
 * Changes the account email in two steps. A click checks that the current password is non-empty
 * and the new address is valid, then opens FetchEmailCaptchaActivity for a CHANGE_EMAIL captcha.
 * When a FetchEmailCaptchaEvent of that category arrives on the rxbus, onEvent reads both fields
 * again and sends a ChangeEmailRequest with the captcha. It then stores the returned login
 * response, shows a toast and closes the screen.
 */
package com.evnovo.abroad.ui.me

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import com.evnovo.abroad.ViewIds.Id as Ids
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.FetchEmailCaptchaEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.ChangeEmailRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.EmailValidator
import com.evnovo.abroad.util.ToastUtils
import xy.yj.appchina.R

class ChangeEmailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.a9
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.mz)
    }

    /**
     * The password is checked before the email format; either failure shows a message and returns
     * before any captcha is requested.
     */
    @OnClick(2131297116)
    fun onclick(view: View) {
        val pwd = findViewById<EditText>(Ids.edt_original_pwd).text.toString()
        if (TextUtils.isEmpty(pwd)) {
            showInfo(R.string.ep)
            return
        }
        val email = findViewById<EditText>(Ids.edt_new_email).text.toString()
        if (!EmailValidator.isValidEmail(email)) {
            showInfo(R.string.b1)
            return
        }

        //发送验证码
        FetchEmailCaptchaActivity.start(this, FetchEmailCaptchaCategory.CHANGE_EMAIL, email)
    }


    @Subscribe
    @Keep
    fun onEvent(event: FetchEmailCaptchaEvent) {
        // Captcha events from other categories are ignored, so other captcha flows never trigger
        // an email change here.
        if (event.cate != FetchEmailCaptchaCategory.CHANGE_EMAIL) return

        // Both fields are read again rather than cached from the click, so the request uses
        // whatever they hold when the captcha comes back.
        val pwd = findViewById<EditText>(Ids.edt_original_pwd).text.toString()
        val email = findViewById<EditText>(Ids.edt_new_email).text.toString()
        //修改邮箱地址
        val request = ChangeEmailRequest(pwd, email, event.captcha)

        Api.get.changeEmail(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        // The change returns a fresh LoginResponse, which is stored through the
                        // base class before the screen closes.
                        saveLoginResponse(response)
                        ToastUtils.showResource(R.string.bp)
                        finish()
                    }

                }))
    }

    companion object
}
