/*
 * Screen for earning free coins: it hosts a GetCoinsFragment from its layout and asks the server
 * for an EarnFreeCoinsResponse. The fragment's view is shown only while the stored response has a
 * non-null coinsEarned. onInitViews applies that rule to whatever response is already stored, and
 * ResponseListener stores each reply and applies the rule again.
 */
package com.evnovo.abroad.ui.other

import android.view.View
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.EarnFreeCoinsResponse
import xy.yj.appchina.R

class EarnFreeCoinsActivity : BaseActivity() {

    private lateinit var mFragment: GetCoinsFragment

    /**
     * Stays null until the first reply arrives, so onInitViews hides the fragment unless a
     * response is already stored.
     */
    private var coinsResponse: EarnFreeCoinsResponse? = null

    override fun getLayoutId(): Int {
        return R.layout.ak
    }

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.hh)

        // The cast requires the layout's du container to hold a GetCoinsFragment, and
        // ResponseListener needs mFragment to be set before it runs.
        mFragment = supportFragmentManager.findFragmentById(R.id.du) as GetCoinsFragment

        // If the fragment has no view yet, the let block is skipped and visibility is left alone.
        mFragment.view?.let { it.visibility = if (coinsResponse?.coinsEarned == null) View.GONE else View.VISIBLE }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Api.get.earnFreeCoins()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(ResponseListener(this@EarnFreeCoinsActivity)))
    }

    companion object {

    }

    /**
     * Holds the activity so it can write the private coinsResponse and reach mFragment.
     */
    class ResponseListener (private val activity: EarnFreeCoinsActivity) : CommonOnNextListener<EarnFreeCoinsResponse>() {
        override fun onNext(response: EarnFreeCoinsResponse) {
            // The response is kept, and the fragment is shown once a coinsEarned value is there.
            activity.coinsResponse = response
            activity.mFragment.view?.let { it.visibility = if (response.coinsEarned == null) View.GONE else View.VISIBLE }
        }
    }
}
