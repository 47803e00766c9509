/*
 * Shows the income verification entry screen and keeps it in step with the server. Each onResume
 * asks Api for the verification status, and StatusListener passes the reply to handleStatus, which
 * sets the verify action's enabled state, the pending container and the avatar. Clicking the
 * verify action opens IncomeVerifyActivity, and the other view opens an explanation page in
 * AgentWebActivity.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.VerificationEnum
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.StatusVerifyResponse

import java.util.Locale

import xy.yj.appchina.R

/**
 * 收入认证入口
 */

class IncomeVerifyEntranceActivity : BaseActivity() {

    /**
     * Avatars picked by the cached income value, which is used directly as an index, so 0 to 5 map
     * to these six entries in order.
     */
    private val avatarResIds = mutableListOf(
        R.mipmap.dh,
        R.mipmap.gb,
        R.mipmap.gd,
        R.mipmap.ge,
        R.mipmap.gf,
        R.mipmap.gc
    )

    @BindView(R.id.jy)
    lateinit var mImagAvatar: ImageView

    @BindView(R.id.ws)
    lateinit var mTxtActionVerify: View

    @BindView(R.id.f0)
    lateinit var mContainerPending: View

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, IncomeVerifyEntranceActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.az

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.it)
        // Default avatar until a status arrives; handleStatus sets the same image when the reply
        // has no status.
        mImagAvatar.setBackgroundResource(R.mipmap.de)
    }

    @OnClick(R.id.ws, R.id.wv)
    fun onclick(view: View) {
        when (view.id) {
            R.id.ws -> startActivity(Intent(this, IncomeVerifyActivity::class.java))
            R.id.wv -> {
                val title = getString(R.string.mq)
                // The page name comes from the default locale: zh_CN becomes whyverify_zh-cn.html,
                // sr_RS_#Latn becomes sr-rs-#latn and is then cut at its last hyphen to sr-rs, and
                // en, having no underscore, is kept as is. The api.base.url system property, when
                // set, replaces the default host.
                val url = (System.getProperty("api.base.url")?.plus("/img.site.example") ?: "http://img.site.example") + "/wap/whyverify_${Locale.getDefault().toString().run {
                    if (contains("_")) {
                        replace("_", "-").toLowerCase().run {
                            if (contains("#")) substring(0, lastIndexOf("-"))
                            else this
                        }
                    } else this
                }}.html"
                AgentWebActivity.start(this, title, url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen refreshes after the user returns from
        // IncomeVerifyActivity.
        Api.get.statusVerify()
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(StatusListener(this)))
    }

    class StatusListener(private val activity: IncomeVerifyEntranceActivity): CommonOnNextListener<StatusVerifyResponse>() {
        override fun onNext(response: StatusVerifyResponse) {
            activity.handleStatus(activity, response)
        }
    }

    private fun handleStatus(activity: IncomeVerifyEntranceActivity, response: StatusVerifyResponse) {
        activity.run {
            if (response.status == null ) {
                setGone(mContainerPending, false)
                mTxtActionVerify.isEnabled = true
                mImagAvatar.setBackgroundResource(R.mipmap.de)
            } else {
                // Any non-null status disables the verify action, so a new verification cannot be
                // started from this screen while one exists.
                mTxtActionVerify.isEnabled = false
                when (response.status) {
                    VerificationEnum.VERIFYING -> {
                        setGone(mContainerPending, true)
                        if (mCache.income != null) mImagAvatar.setBackgroundResource(avatarResIds[mCache.income!!])
                    }
                    else -> {
                        setGone(mContainerPending, false)
                        if (mCache.income != null) mImagAvatar.setBackgroundResource(avatarResIds[mCache.income!!])
                    }
                }
            }
        }

    }

}
