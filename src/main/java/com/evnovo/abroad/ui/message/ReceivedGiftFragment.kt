/*
 * Reuses GiftSentFragment's paged list screen for received gifts. It changes only the empty-state
 * text and the loader. The loader marks the shared request with GiftEnum.RECEIVE and feeds results
 * into the parent's showGifts, swipe refresh and adapter paging.
 */
package com.evnovo.abroad.ui.message

import android.os.Bundle
import android.view.View

import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.GiftEnum
import com.evnovo.abroad.sdk.response.GiftUserResponse

import xy.yj.appchina.R

class ReceivedGiftFragment: GiftSentFragment() {

    override fun onInitViews(view: View?, savedInstanceState: Bundle?) {
        super.onInitViews(view, savedInstanceState)
        mTxtEmpty.setText(R.string.ll)
    }

    override fun loadGifts(isLoadMore: Boolean) {
        // The category is set on every call, because the request object is shared with the parent
        // and reused across pages.
        request.cate = GiftEnum.RECEIVE
        Api.get.listGift(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<GiftUserResponse>>() {
                    // Runs after either a refresh or a load-more, so the spinner always stops.
                    override fun onCompleted() {
                        super.onCompleted()
                        mSwipeRefresh.isRefreshing = false
                    }

                    override fun onNext(response: List<GiftUserResponse>) {
                        if (!isLoadMore) {
                            // After a refresh, a page counter still at 0 is moved to 1.
                            if (mCurrentPage == 0) mCurrentPage = 1
                            showGifts(false, response)
                        }else {
                            // Load-more results go through showGifts with true, and load-more is
                            // turned back on.
                            showGifts(true, response)
                            mSwipeRefresh.isRefreshing = false
                            mAdapter.setEnableLoadMore(true)
                        }
                    }
                }))
    }

    companion object
}
