/*
 * Lets the user request a captcha by email, type it in and verify it with the server. On success
 * it posts the captcha and the response category on RxBus, then closes. Callers open it through
 * start() with a category and an optional email; when no email is passed, the cached email is used
 * both for the masked hint and for the fetch request. A successful fetch starts a 60-second
 * countdown that keeps the send button disabled, and the submit button is enabled only while the
 * captcha field has text.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.ViewIds
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.FetchEmailCaptchaEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.FetchEmailCaptchaRequest
import com.evnovo.abroad.sdk.request.VerifyEmailCaptchaRequest
import com.evnovo.abroad.sdk.response.VerifyEmailCaptchaResponse
import com.evnovo.abroad.util.MailHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import xy.yj.appchina.R

class FetchEmailCaptchaActivity : BaseActivity() {
    private lateinit var category: FetchEmailCaptchaCategory
    private var email: String? = null

    @BindView(R.id.wi)
    lateinit var mTxtActionSend: TextView

    override fun onInitVariables() {
        super.onInitVariables()

        // The cast is to a non-null type, so a missing or differently typed "key_cate" extra
        // throws here; start() always supplies it.
        category =
            intent.getSerializableExtra("key_cate") as FetchEmailCaptchaCategory

        email = intent.getStringExtra("key_email")
    }

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.nn)

        // Mask the address before the "@", keeping its first character
        findViewById<TextView>(ViewIds.Ids.txt_hint).text =
            resources.getString(R.string.ij, (email ?: mCache.email).run {
                var index = lastIndexOf("@")
                if (index == -1)
                    ""
                else {
                    if (index > 2)
                        index--
                    replaceRange(1, index, "******").toString()
                }
            })
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()

        this.findViewById<EditText>(ViewIds.Ids.edt_captcha)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int,
                    count: Int
                ) {
                    // The submit button tracks the field, so it is disabled again as soon as the
                    // text is cleared.
                    if (s != null) {
                        val view = findViewById<TextView>(ViewIds.Ids.txt_action_submit)
                        view.isEnabled = !TextUtils.isEmpty(s)
                    }
                }
            })
    }

    override fun getLayoutId(): Int = R.layout.aq

    @OnClick(R.id.wi, R.id.wj, R.id.wk)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wi -> {
                // Uses the same email-or-cache fallback as the hint, so the masked address is the
                // one the captcha is sent to.
                Api.get.fetchCaptcha(
                    FetchEmailCaptchaRequest(
                        category,
                        email ?: mCache.email
                    )
                ).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(CountdownListener()))
            }

            R.id.wj -> {
                // The keyboard is hidden before the input is read, so any message or finish() is
                // not covered by it.
                hideKeyboard(mutableListOf(findViewById<EditText>(ViewIds.Ids.edt_captcha)))

                val captcha = findViewById<EditText>(ViewIds.Ids.edt_captcha).text.toString()

                // An empty field shows a message and sends no request.
                if (TextUtils.isEmpty(captcha)) {
                    showInfo(R.string.bo)
                } else Api.get.verifyEmailCaptcha(
                    VerifyEmailCaptchaRequest(category, captcha)
                ).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(VerifyListener(captcha)))
            }

            R.id.wk -> {
                // This is the help option: it opens a feedback email instead of calling the
                // captcha API.
                MailHelper.sendFeedbackEmail(this)
            }
        }
    }

    inner class CountdownListener : CommonOnNextListener<Boolean>() {
        override fun onNext(t: Boolean) {
            // Runs only after the fetch succeeds. take(61) emits ticks 0 through 60, one per
            // second starting at once, and then completes. The subscription is added to
            // mDisposable together with the API calls.
            mDisposable.add(Observable.interval(
                0,
                1,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .subscribe(CountdownTick(), NoOpConsumer,
                    CountdownEnd()
                ))
        }

        private inner class CountdownTick : Consumer<Any> {
            override fun accept(second: Any) {
                second as Long
                // Disabling on every tick keeps the button from starting another fetch while the
                // countdown runs.
                mTxtActionSend.isEnabled = false
                // Tick 0 shows 60 and tick 60 shows 0, so the label counts down from 60 to 0.
                mTxtActionSend.text = resources
                    .getString(R.string.kz, (60 - second.toLong()))
            }
        }

        private inner class CountdownEnd : Action {
            /**
             * Runs on completion after the 61st tick and restores the send label and button.
             */
            override fun run() {
                mTxtActionSend.text = resources
                    .getString(R.string.ky)
                mTxtActionSend.isEnabled = true
            }
        }
    }

    // Ignores errors of the countdown
    private object NoOpConsumer : Consumer<Throwable> {
        /**
         * An error in the countdown stream is dropped without any message.
         */
        override fun accept(t: Throwable) {
        }
    }

    inner class VerifyListener(private val captcha: String) :
        CommonOnNextListener<VerifyEmailCaptchaResponse>() {
        override fun onNext(response: VerifyEmailCaptchaResponse) {
            // The event carries the captcha the user typed and the category from the server, and
            // finish() runs only after it is posted.
            RxBus.get().post(
                FetchEmailCaptchaEvent(
                    captcha,
                    response.cate
                )
            )
            finish()
        }
    }

    companion object {
        fun start(
            context: Context,
            cate: FetchEmailCaptchaCategory, email: String?
        ) {
            val starter = Intent(context, FetchEmailCaptchaActivity::class.java)

            starter.putExtra("key_cate", cate)

            // The email extra is added only when it is non-null; without it onInitVariables reads
            // null and the cached email is used.
            email?.run { starter.putExtra("key_email", this) }

            context.startActivity(starter)
        }
    }
}
