/*
 * Loads the wealth ranking page by page by reusing GlamourFragment's request, paging, adapter and
 * swipe-refresh state, with the category fixed to WEALTH. A refresh restarts at page zero and
 * turns load-more off until a reply arrives.
 */
package com.evnovo.abroad.ui.me

import com.evnovo.abroad.sdk.common.RankingCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.RankingRequest
import com.evnovo.abroad.sdk.response.RankingResponse

class WealthRankingFragment : GlamourFragment() {
    override fun onInitVariables() {
        super.onInitVariables()
        this.request = RankingRequest(gender, RankingCategory.WEALTH)
    }

    protected override fun loadRanking(refresh: Boolean) {
        // Category and role are set again on each load, so a gender change made after init takes
        // effect.
        request.cate = RankingCategory.WEALTH
        request.role = gender
        if (refresh) {
            mCurrentPage = 0
            adapter.setEnableLoadMore(false)
        }
        // The current page is sent and then advanced. For example, a refresh sends page 0 and
        // leaves mCurrentPage at 1.
        request.pageNumber = mCurrentPage
        mCurrentPage += 1
        Api.get.ranking(request)
        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
        .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {

            override fun onNext(`object`: Any) {
                val response = `object` as RankingResponse
                if (!refresh) {
                    if (mCurrentPage == 0) {
                        mCurrentPage = 1
                    }
                    updateList(false, response)
                } else {
                    // Passing true lets updateList treat the reply as a fresh first page, and
                    // load-more is turned back on.
                    updateList(true, response)
                    mSwipeRefresh.isRefreshing = false
                    adapter.setEnableLoadMore(true)
                }
            }
            // This also stops the spinner when onNext was never reached.
            override fun onCompleted() {
                super.onCompleted()
                mSwipeRefresh.isRefreshing = false
            }
        }))
    }
}
