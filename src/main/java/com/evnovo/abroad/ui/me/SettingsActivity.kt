/*
 * Hosts the settings menu. When the network request runs, it fetches the account detail, stores
 * it, broadcasts whether the email is verified and sets the account container by whether an email
 * is present. Menu clicks open other screens, open the app's store page or log a tag. The logout
 * entry asks for confirmation in a dialog before it calls the logout API. A successful logout
 * clears the stored login, posts LogoutEvent, opens SplashActivity and finishes this activity.
 */
package com.evnovo.abroad.ui.me

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.HintMeEvent
import com.evnovo.abroad.event.LogoutEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.splash.SplashActivity
import com.orhanobut.logger.Logger

import xy.yj.appchina.R

class SettingsActivity : BaseActivity() {
    /**
     * ButterKnife binds this view, and it is read in LoginResultListener once the detail request
     * emits.
     */
    @BindView(R.id.cb)
    lateinit var mContainerCount: LinearLayout

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Api.get.detail()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(LoginResultListener(this)))
    }

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.bg)
    }

    override fun getLayoutId(): Int = R.layout.bt

    @OnClick(R.id.dr, R.id.em, R.id.ca, R.id.et, R.id.fe, R.id.w4, R.id.ct, R.id.c_)
    fun onclick(view: View) {
        when (view.id) {
            R.id.dr -> {
                Logger.e("container_failed_payment")
            }
            R.id.em -> {
                Logger.e("container_message_me")
            }
            R.id.ca -> {
                startActivity(Intent(this, AccountActivity::class.java))
            }
            R.id.et -> {
                startActivity(Intent(this, SettingNotification::class.java))
            }
            R.id.fe -> {
                // The market: scheme is tried first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the same id is opened as a Play Store web
                // URL instead.
                try {
                    startActivity(buildStoreIntent("market://details"))
                } catch (e: ActivityNotFoundException) {
                    startActivity(buildStoreIntent("https://play.google.com/store/apps/details"))
                }

            }
            R.id.w4 -> {
                // Logout runs only when the positive button of this confirmation dialog is
                // pressed.
                MaterialDialog.Builder(this)
                        .title(R.string.n8)
                        .content(R.string.hb)
                        .negativeText(R.string.fw)
                        .positiveText(R.string.fy)
                        .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> performLogout() })
                        .build()
                        .show()
            }
            R.id.ct -> {
                startActivity(Intent(this, BlockedUsersActivity::class.java))
            }
            R.id.c_ -> {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
        }
    }

    private fun performLogout() {
        Api.get.logout()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(LogoutListener(this)))
    }

    private fun buildStoreIntent(prefix: String): Intent {
        val url = String.format("%s?id=%s", prefix, packageName)
        val uri = Uri.parse(url)

        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the opened store screen out of the back stack, and NEW_DOCUMENT
        // together with MULTIPLE_TASK starts it as its own document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        return intent
    }

    private class LoginResultListener internal constructor(
            private val activity: SettingsActivity) : CommonOnNextListener<Any>() {

        override fun onNext(any: Any) {
            val loginResponse = any as LoginResponse
            activity.saveLoginResponse(loginResponse)

            // Both branches together equal posting HintMeEvent(loginResponse.isEmailVerify).
            if (loginResponse.isEmailVerify) {
                RxBus.get().post(HintMeEvent(true))
            } else {
                RxBus.get().post(HintMeEvent(false))
            }

            // The flag passed to setGone is true only when the response carries a non-empty email.
            activity.setGone(activity.mContainerCount, !TextUtils.isEmpty(loginResponse.email))
        }
    }

    private class LogoutListener internal constructor(private val activity: SettingsActivity) : CommonOnNextListener<Any>() {

        override fun onNext(any: Any) {
            // The emitted value is only cast to Boolean and never inspected, so whatever it holds,
            // the logout steps below still run.
            any as Boolean
            // An empty LoginResponse overwrites the stored login before LogoutEvent is posted, so
            // subscribers that read LoginStore see the cleared state.
            LoginStore.saveLoginInfo(LoginResponse())
            RxBus.get().post(LogoutEvent())
            SplashActivity.start(activity)
            activity.finish()
        }
    }
}
