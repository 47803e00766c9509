/*
 * Lists gift-send entries in a swipe-refreshable RecyclerView and plays a reward overlay when
 * coins are sent. The adapter starts on four seeded entries. loadGifts runs from onRequestNetWork,
 * and from RefreshListener on pull-to-refresh, and replaces them with the server list. A
 * CoinSentSuccessEvent delivered through RxBus fills the overlay with the coin count and starts
 * the preloaded animations. When the count text finishes animating, a CoinSentSuccessWithUidEvent
 * carrying the launch uid is posted. onInitVariables must read the uid before onInitViews hands it
 * to the adapter.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.adapter.GiftSendAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.CoinSentSuccessEvent
import com.evnovo.abroad.event.CoinSentSuccessWithUidEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.GiftSendResponse

import java.util.Locale

import xy.yj.appchina.R

class GiftSendActivity : BaseActivity() {
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.ao)
    lateinit var mBg: View
    @BindView(R.id.kv)
    lateinit var mImageAnimLight: ImageView
    @BindView(R.id.ks)
    lateinit var mImageGift: ImageView
    @BindView(R.id.yx)
    lateinit var mTxtGiftCnt: TextView
    @BindView(R.id.e3)
    lateinit var mContainerGiftSend: RelativeLayout

    /**
     * Uid from the "uid" extra that start writes; the adapter uses it, and so does the event
     * posted after the animation.
     */
    private lateinit var extraUid: String
    private val giftList = mutableListOf<GiftSendResponse>()
    private lateinit var adapter: GiftSendAdapter
    /**
     * The five animations are loaded once in onInitViews and reused for every coin event.
     */
    private lateinit var bgAnim: Animation
    private lateinit var scaleUpAnim: Animation
    private lateinit var alphaShowAnim: Animation
    private lateinit var alphaHideAnim: Animation
    private lateinit var textAnim: Animation
    override fun onInitVariables() {
        super.onInitVariables()
        extraUid = intent.getStringExtra("uid")
    }

    override fun getLayoutId(): Int = R.layout.au

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.nh)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)
        // 0..3 is inclusive, so four entries with ids "0" to "3" fill the list until loadGifts
        // returns.
        for (i in 0..3) {
            GiftSendResponse().apply {
                id = i.toString()
                giftList.add(this)
            }
        }
        adapter = GiftSendAdapter(mDisposable, extraUid, mCache, mDisposable,
                dataSource = giftList)
        mRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView.adapter = adapter
        adapter.bindToRecyclerView(mRecyclerView)
        // RefreshListener keeps a reference to this activity and calls loadGifts on each pull.
        mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
        bgAnim = AnimationUtils.loadAnimation(this, R.anim.y)
        scaleUpAnim = AnimationUtils.loadAnimation(this, R.anim.a1)
        alphaShowAnim = AnimationUtils.loadAnimation(this, R.anim.a0)
        alphaHideAnim = AnimationUtils.loadAnimation(this, R.anim.z)
        textAnim = AnimationUtils.loadAnimation(this, R.anim.a2)
    }

    @Subscribe
    @Keep
    fun onEvent(event: CoinSentSuccessEvent) {
        // setGone is called with true here and with false when the overlay container is tapped.
        setGone(mContainerGiftSend, true)
        mImageGift.setImageResource(R.mipmap.hs)
        mTxtGiftCnt.text = "+${event.coins}"
        mImageAnimLight.startAnimation(bgAnim)
        mBg.startAnimation(alphaShowAnim)
        mImageGift.startAnimation(scaleUpAnim)
        mTxtGiftCnt.startAnimation(textAnim)
        // After startAnimation, animation is textAnim itself. Since that object is reused, each
        // event sets a new listener that replaces the previous one.
        mTxtGiftCnt.animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                mTxtGiftCnt.clearAnimation()
                // Posted only after the count text finishes, tagged with the uid this screen was
                // opened for.
                RxBus.get().post(CoinSentSuccessWithUidEvent(extraUid))
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadGifts()
    }

    internal fun loadGifts() {
        Api.get.listGiftSend()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable, mSwipeRefresh))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<GiftSendResponse>>() {
                    override fun onNext(response: List<GiftSendResponse>) {
                        // setNewData swaps the seeded entries for the response, and then the
                        // spinner is stopped by hand.
                        adapter.setNewData(response)
                        mSwipeRefresh.isRefreshing = false
                    }
                }))
    }

    @OnClick(R.id.zk, R.id.e3)
    fun onclick(view: View) {
        when (view.id) {
            // The URL base is the api.base.url system property plus /img.app.example, or the http
            // default when that property is unset. By the same locale rule, en_US becomes en-us,
            // and a locale without an underscore such as en is used as is.
            R.id.zk -> AgentWebActivity.start(this, getString(R.string.i5),
                    (System.getProperty("api.base.url")?.plus("/img.app.example") ?: "http://img.app.example") + "/wap/" +
                            // A locale such as zh_CN_#Hans becomes zh-cn
                            "sugarfunction_${Locale.getDefault().toString().let {
                                if (it.contains("_")) {
                                    var str = it.replace("_", "-").toLowerCase()
                                    if (str.contains("#")) {
                                        str = str.substring(0, str.lastIndexOf("-"))
                                    }
                                    str
                                } else it
                            }}.html")
            // Tapping the overlay container itself calls setGone with false.
            R.id.e3 -> setGone(mContainerGiftSend, false)
        }
    }

    companion object Launcher {
        /**
         * Stores uid under "uid", the key onInitVariables reads back.
         */
        fun start(activity: Context, uid: String) {
            Intent(activity, GiftSendActivity::class.java).apply {
                this.putExtra("uid", uid)
                activity.startActivity(this)
            }
        }
    }
}
