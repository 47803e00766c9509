/*
 * Shows the account screen's email verification status and links to deactivation, password reset
 * and email verification. The first status comes from the cached flag; onRequestNetWork then
 * fetches the account details, saves them and shows the email. EmailStatusListener posts a
 * HintMeEvent with the verified flag, which onEvent(HintMeEvent) is written to handle. A
 * FetchEmailCaptchaEvent of the VERIFY category sends the captcha and then fetches the status
 * again.
 */
package com.evnovo.abroad.ui.me

import android.content.Intent
import android.graphics.Paint
import android.support.annotation.Keep
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.ViewIds
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.FetchEmailCaptchaEvent
import com.evnovo.abroad.event.HintMeEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.EmailVerifyRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import xy.yj.appchina.R

class AccountActivity : BaseActivity() {

    @BindView(R.id.gk)
    lateinit var mContainerVerifyEmail: View

    override fun getLayoutId(): Int = R.layout.a2

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.bh)
        // The status is first drawn from the cached flag, so the screen has a state before the
        // detail request returns.
        if (mCache.isEmailVerify) {
            mContainerVerifyEmail.visibility = View.GONE
            findViewById<ImageView>(ViewIds.Ids.img_status).setImageResource(R.mipmap.i6)
        } else {
            mContainerVerifyEmail.visibility = View.VISIBLE
            val verifyEmail = findViewById<TextView>(ViewIds.Ids.txt_action_verify_email)
            verifyEmail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            findViewById<ImageView>(ViewIds.Ids.img_status).setImageResource(R.mipmap.cd)
        }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // The request is tied to mDisposable and its result is delivered on the main thread, where
        // EmailStatusListener updates the views.
        Api.get.detail()
                .compose(RxSchedulers.ioMainApiObservable<LoginResponse>(mDisposable))
                .subscribe(CommonSubscriber(EmailStatusListener(this)))
    }

    @Subscribe
    @Keep
    fun onEvent(event: HintMeEvent) {
        // When not hidden, this branch does not change the container's visibility;
        // EmailStatusListener makes it visible right after posting the false event.
        if (event.hidden) {
            mContainerVerifyEmail.visibility = View.GONE
            findViewById<ImageView>(ViewIds.Ids.img_status).setImageResource(R.mipmap.i6)
        } else {
            val verifyEmail = findViewById<TextView>(ViewIds.Ids.txt_action_verify_email)
            verifyEmail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            findViewById<ImageView>(ViewIds.Ids.img_status).setImageResource(R.mipmap.cd)
        }
    }

    /** The code of the verification this screen started: emailVerify, then the status again. */
    @Subscribe
    @Keep
    fun onEvent(event: FetchEmailCaptchaEvent) {
        // Captchas fetched for any other category are ignored here.
        if (event.cate != FetchEmailCaptchaCategory.VERIFY) return
        Api.get.emailVerify(EmailVerifyRequest(event.captcha, event.cate))
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        onRequestNetWork()
                    }
                }))
    }

    @OnClick(R.id.dh, R.id.fs, R.id.dm, R.id.gk)
    fun onclick(view: View) {
        when (view.id) {
            R.id.dh -> {
                val intent = Intent(this, DeactivateActivity::class.java)
                startActivity(intent)
            }
            R.id.fs -> {
                val intent = Intent(this, ResetPwdActivity::class.java)
                startActivity(intent)
            }
            // Both the container and the dm view open the email screen with the VERIFY category,
            // which comes back through FetchEmailCaptchaEvent.
            R.id.gk, R.id.dm -> {
                val category = FetchEmailCaptchaCategory.VERIFY
                val intent = Intent(this, EmailInfoActivity::class.java)
                intent.putExtra("key_cate", category)
                startActivity(intent)
            }
        }

    }

    /**
     * Saves the fresh login response first, so later reads of the stored login match the server,
     * and then updates the email text and the verification state.
     */
    class EmailStatusListener(private val activity: AccountActivity) : CommonOnNextListener<LoginResponse>() {
        override fun onNext(response: LoginResponse) {
            activity.saveLoginResponse(response)
            val emailView = activity.findViewById<TextView>(ViewIds.Ids.txt_email)
            emailView.text = response.email
            if (response.isEmailVerify) {
                RxBus.get().post(HintMeEvent(true))
            } else {
                RxBus.get().post(HintMeEvent(false))
                activity.mContainerVerifyEmail.visibility = View.VISIBLE
            }

        }
    }

    companion object
}
