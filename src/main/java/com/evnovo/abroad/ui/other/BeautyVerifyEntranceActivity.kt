/*
 * Shows the user's beauty-verification status and the one action that fits it. onRequestNetWork
 * fetches the status, renders it through applyStatus and posts it on RxBus; onEvent renders any
 * StatusVerifyResponse that arrives from the bus the same way. The hide and reveal buttons call a
 * toggle endpoint and render its reply without posting it. The other buttons open the photo upload
 * screen or a localized web page explaining verification.
 */
package com.evnovo.abroad.ui.other

import android.support.annotation.Keep
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.VerificationEnum
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.StatusVerifyResponse

import java.util.Locale

import xy.yj.appchina.R

class BeautyVerifyEntranceActivity : BaseActivity() {

    companion object

    @BindView(R.id.jy)
    lateinit var mImgAvatar: ImageView
    @BindView(R.id.lj)
    lateinit var mImgVerify: ImageView
    @BindView(R.id.w2)
    lateinit var mTxtActionHideVerfify: TextView
    @BindView(R.id.wh)
    lateinit var mTxtActionRevealVerify: TextView
    @BindView(R.id.we)
    lateinit var mTxtActionReVerify: TextView
    @BindView(R.id.ws)
    lateinit var mTxtActionVerify: TextView
    @BindView(R.id.f0)
    lateinit var mContainerPeding: View

    override fun getLayoutId(): Int {
        return R.layout.a7
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.gb)
    }

    /**
     * Fetches the status once. The reply goes through VerifyStatusRxListener, so this screen and
     * every bus subscriber get the same response. The mDisposable argument ties the request to
     * this activity's disposables.
     */
    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Api.get.statusVerify()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(VerifyStatusRxListener(this@BeautyVerifyEntranceActivity)))
    }

    @Subscribe @Keep
    fun onEvent(event: StatusVerifyResponse) {
        applyStatus(event)
    }

    @OnClick(R.id.ws, R.id.w2, R.id.wh, R.id.wv)
    fun onClick(view: View) {
        when (view.id) {
            // Both ids call the same toggle endpoint. The reply goes through VerifyStatusListener,
            // so the new state is rendered here but not broadcast.
            R.id.w2, R.id.wh -> {
                //隐藏、显示认证标
                Api.get.hideOrRevealVerify()
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(VerifyStatusListener(this@BeautyVerifyEntranceActivity)))
            }
            R.id.ws -> {
                //上传美女照片
                BeautyVerifyActivity.start(this@BeautyVerifyEntranceActivity)
            }
            R.id.wv -> {
                //为什么要认证
                val title = getString(R.string.mq)
                // The base comes from the api.base.url system property plus an image path, or from
                // a fixed fallback host when the property is unset.
                val sb = StringBuilder((System.getProperty("api.base.url")?.plus("/img.example") ?: "http://img.example") + "/wap/whyverify_")
                // Locale.toString uses underscores, so zh_CN becomes zh-cn. With a script suffix,
                // zh_CN_#Hans becomes zh-cn-#hans, and cutting at the last hyphen leaves zh-cn,
                // giving whyverify_zh-cn.html. A language-only locale such as en has no underscore
                // and is used unchanged.
                var language = Locale.getDefault().toString()
                if(language.contains("_")){
                    language = language.replace("_","-").toLowerCase()
                    if(language.contains("#")){
                        language = language.substring(0,language.lastIndexOf("-"))
                    }
                }
                sb.append(language).append(".html")
                AgentWebActivity.start(this@BeautyVerifyEntranceActivity,title,sb.toString())

            }
        }
    }

    /**
     * First disables all four action buttons, so only the one matching the status ends up enabled.
     * A null status means not yet verified and enables only the verify button. Otherwise the
     * avatar is loaded if present, and VERIFYING, VERIFIED or HIDE_VERIFICATION each adjusts its
     * own view. Any other status leaves every action disabled.
     */
    private fun applyStatus(response: StatusVerifyResponse) {
        mTxtActionVerify.isEnabled = false
        mTxtActionReVerify.isEnabled = false
        mTxtActionHideVerfify.isEnabled = false
        mTxtActionRevealVerify.isEnabled = false

        if(response.status == null){//未认证
            setGone(mImgVerify,true)
            mTxtActionVerify.isEnabled = true
        }else{
            setGone(mImgVerify,false)
            setGone(mImgAvatar,true)
            if(response.avatar!= null) ImageLoader.loadCircleImage(mImgAvatar, response.avatar!!)
            setGone(mContainerPeding,false)
            response.status?.let {
                mTxtActionVerify.isEnabled = false
                when(it){
                    VerificationEnum.VERIFYING -> setGone(mContainerPeding,true)
                    VerificationEnum.VERIFIED -> {setGone(mTxtActionHideVerfify,true); mTxtActionHideVerfify.isEnabled = true}
                    VerificationEnum.HIDE_VERIFICATION -> {setGone(mTxtActionRevealVerify,true); mTxtActionRevealVerify.isEnabled = true}
                    else ->{

                    }
                }
            }
            if(response.status == null){
                mTxtActionVerify.isEnabled = true
                setGone(mTxtActionVerify,true)
                setGone(mTxtActionReVerify,false)
                setGone(mTxtActionHideVerfify,false)
                setGone(mTxtActionRevealVerify,false)
            }
        }
    }

    /**
     * Renders the toggle endpoint's reply on this activity only.
     */
    class VerifyStatusListener(private val activity: BeautyVerifyEntranceActivity) : CommonOnNextListener<StatusVerifyResponse>() {
        override fun onNext(response: StatusVerifyResponse) {
            activity.applyStatus(response)
        }
    }

    /**
     * Renders the initial status reply and then posts it on RxBus for other subscribers.
     */
    class VerifyStatusRxListener(private val activity: BeautyVerifyEntranceActivity) : CommonOnNextListener<StatusVerifyResponse>() {
        override fun onNext(response: StatusVerifyResponse) {
            activity.applyStatus(response)
            RxBus.get().post(response)
        }
    }
}
