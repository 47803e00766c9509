/*
 * Shows four featured coin products that the user can pick from, or a live countdown while the
 * cached featured time still lies ahead. needsFeaturedRefresh is checked twice: in onInitViews to
 * choose which container is visible, and in onRequestNetWork to decide whether to fetch products.
 * A four-item response is copied into featuredProducts and bound to four title, description and
 * discount view triples. Button clicks pick a product by index and send it to the feature API.
 * Success closes the screen after two seconds, and failure opens the coins screen. In the
 * countdown case a one-second interval refreshes the day, hour, minute and second views from
 * mCache.featuredTime.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.FeaturedProductsResponse
import com.evnovo.abroad.ui.other.GetCoinsActivity
import com.evnovo.abroad.util.CountdownUtil

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.Date
import java.util.concurrent.TimeUnit

import xy.yj.appchina.R

class FeaturedActivity : BaseActivity() {
    @BindView(R.id.yd)
    lateinit var mTxtFeaturedCoinDesc_0: TextView
    @BindView(R.id.ye)
    lateinit var mTxtFeaturedCoinDesc_1: TextView
    @BindView(R.id.yf)
    lateinit var mTxtFeaturedCoinDesc_2: TextView
    @BindView(R.id.yg)
    lateinit var mTxtFeaturedCoinDesc_3: TextView

    @BindView(R.id.yn)
    lateinit var mTxtFeaturedCoinTitle_0: TextView
    @BindView(R.id.yo)
    lateinit var mTxtFeaturedCoinTitle_1: TextView
    @BindView(R.id.yp)
    lateinit var mTxtFeaturedCoinTitle_2: TextView
    @BindView(R.id.yq)
    lateinit var mTxtFeaturedCoinTitle_3: TextView

    @BindView(R.id.yi)
    lateinit var mTxtFeaturedCoinOff_0: TextView
    @BindView(R.id.yj)
    lateinit var mTxtFeaturedCoinOff_1: TextView
    @BindView(R.id.yk)
    lateinit var mTxtFeaturedCoinOff_2: TextView
    @BindView(R.id.yl)
    lateinit var mTxtFeaturedCoinOff_3: TextView

    @BindView(R.id.f_)
    lateinit var mContainerProducts: View
    @BindView(R.id.dp)
    lateinit var mContainerExpired: View

    @BindView(R.id.xy)
    lateinit var mTxtDays: TextView
    @BindView(R.id.z6)
    lateinit var mTxtHours: TextView
    @BindView(R.id.zw)
    lateinit var mTxtMins: TextView
    @BindView(R.id.a0t)
    lateinit var mTxtSeconds: TextView

    /**
     * Stays empty until a response of exactly four items arrives. onClick ignores taps while the
     * size is not four, so indexes 0 to 3 are always in range.
     */
    private val featuredProducts = mutableListOf<FeaturedProductsResponse>()

    override fun getLayoutId(): Int = R.layout.ap

    override fun onInitViews() {
        super.onInitViews()
        // A resource id of 0 removes the toolbar's background.
        mToolbar?.setBackgroundResource(0)
        setTitleWithResId(R.string.bc)
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        // When this is true the product list is shown. Otherwise the other container is shown
        // together with the countdown.
        if (needsFeaturedRefresh()) {
            mContainerExpired.visibility = View.GONE
            mContainerProducts.visibility = View.VISIBLE
        } else {
            // interval(0, 1, SECONDS) emits its first tick at once, so the countdown is filled in
            // without waiting a second. Later ticks arrive each second and are handed to
            // CountdownConsumer.
            mContainerExpired.visibility = View.VISIBLE
            mContainerProducts.visibility = View.GONE
            //每秒刷新
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.ioMainObservable(mDisposable))
                    .subscribe(CountdownConsumer(this))
        }
    }

    /**
     * True when no time is cached or the cached time is already past. For example, a featuredTime
     * one hour ahead gives false, which leads to the countdown. The ?: 0L fallback is only reached
     * after the null check has failed, so it never supplies the value that is compared.
     */
    private fun needsFeaturedRefresh() =
            mCache.featuredTime == null || Date(mCache.featuredTime ?: 0L).before(Date())

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // Uses the same test as onInitViews, so products are only fetched when their container is
        // the visible one.
        if (needsFeaturedRefresh()) {
            Api.get.listFeaturedProducts()
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<List<FeaturedProductsResponse>>() {
                        override fun onNext(response: List<FeaturedProductsResponse>) {
                            // A response of any other size is ignored. The list is left as it was
                            // and the views keep their layout defaults.
                            if (response.size == 4) {
                                // Clearing before addAll makes a repeated response replace the
                                // stored products instead of appending to them.
                                getFeaturedProducts(this@FeaturedActivity).apply {
                                    clear()
                                    addAll(response)
                                }
                                bindProduct(this@FeaturedActivity, mTxtFeaturedCoinTitle_0, mTxtFeaturedCoinDesc_0, mTxtFeaturedCoinOff_0, response[0])
                                bindProduct(this@FeaturedActivity, mTxtFeaturedCoinTitle_1, mTxtFeaturedCoinDesc_1, mTxtFeaturedCoinOff_1, response[1])
                                bindProduct(this@FeaturedActivity, mTxtFeaturedCoinTitle_2, mTxtFeaturedCoinDesc_2, mTxtFeaturedCoinOff_2, response[2])
                                bindProduct(this@FeaturedActivity, mTxtFeaturedCoinTitle_3, mTxtFeaturedCoinDesc_3, mTxtFeaturedCoinOff_3, response[3])
                            }
                        }
                    }))
        }
    }

    /**
     * The four button ids map in order to product indexes 0 to 3.
     */
    @OnClick(R.id.ew, R.id.ex, R.id.ey, R.id.ez)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ew -> {
                if (featuredProducts.size == 4) {
                    featureProduct(featuredProducts[0].id)
                }
            }
            R.id.ex -> {
                if (featuredProducts.size == 4) {
                    featureProduct(featuredProducts[1].id)
                }
            }
            R.id.ey -> {
                if (featuredProducts.size == 4) {
                    featureProduct(featuredProducts[2].id)
                }
            }
            R.id.ez -> {
                if (featuredProducts.size == 4) {
                    featureProduct(featuredProducts[3].id)
                }
            }
        }
    }

    /**
     * The id is forwarded unchanged, including when it is null, because
     * FeaturedProductsResponse.id is nullable here.
     */
    private fun featureProduct(id: String?) {
        Api.get.feature(id)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(featured: Boolean) {
                        // On true, a success message is shown and the activity finishes after a
                        // 2000 ms delay. On false, a message is shown and GetCoinsActivity opens
                        // with the BUY_FEATURED entry, while this screen stays open.
                        if (featured) {
                            showSuccess(this@FeaturedActivity)
                            //延时关闭
                            Handler().postDelayed({
                                this@FeaturedActivity.finish()
                            }, 2000)
                        } else {
                            showFailure(this@FeaturedActivity)
                            GetCoinsActivity.start(this@FeaturedActivity, PayEntry.BUY_FEATURED)
                        }
                    }
                }))
    }

    companion object LAUNCHER {
        fun start(context: Context) {
            val intent = Intent(context, FeaturedActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The description is the R.string.ao format filled with the coin count. The discount view
         * is shown with the R.string.ap format only when offset is non-null, and is hidden
         * otherwise.
         */
        private fun bindProduct(activity: FeaturedActivity, mTxtFeaturedCoinTitle: TextView, mTxtFeaturedCoinDesc: TextView, mTxtFeaturedCoinOff: TextView, bean: FeaturedProductsResponse) {
            mTxtFeaturedCoinTitle.text = bean.title
            mTxtFeaturedCoinDesc.text = activity.getString(R.string.ao).format(bean.coins)
            if (bean.offset != null) {
                mTxtFeaturedCoinOff.visibility = View.VISIBLE
                mTxtFeaturedCoinOff.text = activity.getString(R.string.ap).format(bean.offset)
            } else {
                mTxtFeaturedCoinOff.visibility = View.GONE
            }
        }

        /**
         * Gives companion code access to the activity's private product list.
         */
        private fun getFeaturedProducts(activity: FeaturedActivity) = activity.featuredProducts

        private fun showSuccess(activity: FeaturedActivity) {
            activity.showSuccessInfo()
        }

        private fun showFailure(activity: FeaturedActivity) {
            activity.showInfo(R.string.br)
        }

        private fun updateCountdown(activity: FeaturedActivity) {
            // When splitDuration returns null, the four views keep their previous text. Otherwise
            // elements 0 to 3 fill the days, hours, minutes and seconds views in that order.
            val arrays = CountdownUtil.splitDuration(activity.mCache.featuredTime)
            if (arrays != null) {
                activity.mTxtDays.text = "${arrays[0]}"
                activity.mTxtHours.text = "${arrays[1]}"
                activity.mTxtMins.text = "${arrays[2]}"
                activity.mTxtSeconds.text = "${arrays[3]}"
            }
        }
    }


    /**
     * The tick value is ignored. Each tick posts one countdown refresh through runOnUiThread, so
     * the views are touched on the UI thread even though the scheduler is chosen in RxSchedulers.
     */
    private class CountdownConsumer(val activity: FeaturedActivity) : Consumer<Any> {
        override fun accept(aLong: Any) {
            activity.runOnUiThread(CountdownRunnable(activity))
        }

        private class CountdownRunnable(val activity: FeaturedActivity) : Runnable {
            override fun run() {
                updateCountdown(activity)
            }
        }
    }
}
