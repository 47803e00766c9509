/*
 * Shows a paged, pull-to-refresh list of gift records in the SENT category. onInitViews builds the
 * adapter, its empty view and the load-more and refresh listeners, and onRequestNetWork starts the
 * first load; the adapter is lateinit, so views must be set up before any load runs. loadGifts
 * takes its page number from the inherited counter mCurrentPage, fetches that page and passes the
 * list to showGifts. showGifts then replaces or appends rows and tells the adapter whether more
 * pages can be requested.
 */
package com.evnovo.abroad.ui.message

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.GiftAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.GiftEnum
import com.evnovo.abroad.sdk.request.ListGiftRequest
import com.evnovo.abroad.sdk.response.GiftUserResponse

import xy.yj.appchina.R

open class GiftSentFragment : BaseFragment() {

    companion object

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    protected lateinit var mAdapter: GiftAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Backing list handed to the adapter once in onInitViews; rows change afterwards through
     * adapter calls.
     */
    private val gifts = ArrayList<GiftUserResponse>()
    /**
     * One request object is reused for every load, and only cate and pageNumber are rewritten each
     * time.
     */
    internal var request = ListGiftRequest(GiftEnum.SENT)
    protected lateinit var mTxtEmpty: TextView

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cq, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)

        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)

        mAdapter = GiftAdapter(gifts)
        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)

        // The adapter shows this view in place of rows while it has no data.
        val emptyView = View.inflate(mContext, R.layout.f4, null)
        mTxtEmpty = emptyView.findViewById<View>(R.id.y9) as TextView
        mTxtEmpty.setText(R.string.lm)
        mAdapter.setEmptyView(emptyView)
        // Load-more calls loadGifts(false) when the list is scrolled to its end, and swipe refresh
        // calls loadGifts(true).
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mRecyclerView)
        mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadGifts(true)
    }

    private class LoadMoreListener internal constructor(private val fragment: GiftSentFragment) : BaseQuickAdapter.RequestLoadMoreListener {

        override fun onLoadMoreRequested() {
            fragment.loadGifts(false)
        }
    }

    private class RefreshListener internal constructor(private val fragment: GiftSentFragment) : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            fragment.loadGifts(true)
        }
    }

    /**
     * Worked example: a refresh resets the counter to 0, asks for page 0 and leaves the counter at
     * 1. The next load-more asks for page 1 and leaves 2. If that call fails, doOnError sets it
     * back to 1, so the retry asks for page 1 again.
     */
    protected open fun loadGifts(isRefresh: Boolean) {
        request.cate = GiftEnum.SENT
        if (isRefresh) {
            mCurrentPage = 0
            // Load-more stays off while a refresh is in flight and is turned back on only when a
            // refresh result arrives.
            mAdapter.setEnableLoadMore(false)
        }
        request.pageNumber = mCurrentPage
        mCurrentPage++
        Api.get.listGift(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .doOnError {
                    if (!isRefresh) {
                        // The failed page is requested again by the next load-more.
                        mCurrentPage--
                        mAdapter.loadMoreFail()
                    }
                }
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<GiftUserResponse>>() {
                    override fun onNext(response: List<GiftUserResponse>) {
                        if (!isRefresh) {
                            if (mCurrentPage == 0) {
                                mCurrentPage = 1
                            }
                            showGifts(false, response)
                        } else {
                            showGifts(true, response)
                            // The spinner is also stopped in onCompleted, so it clears whichever
                            // of the two callbacks runs.
                            mSwipeRefresh.isRefreshing = false
                            mAdapter.setEnableLoadMore(true)
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        mSwipeRefresh.isRefreshing = false
                    }
                }))
    }

    /**
     * With refresh, infos replaces all adapter data; otherwise a non-empty page is appended, and
     * an empty or null page adds nothing.
     */
    protected fun showGifts(refresh: Boolean, infos: List<GiftUserResponse>?) {
        val size = infos?.size ?: 0
        if (refresh) {
            mAdapter.setNewData(infos)
        } else {
            if (size > 0 && infos != null) {
                mAdapter.addData(infos)
            }
        }

        // A page shorter than PAGE_SIZE, with null counted as size 0, marks the list as finished
        // so no further load-more fires. A full page only ends the loading footer and leaves
        // paging open.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(refresh)
            if (null != infos && !infos.isEmpty()) {
                mCurrentPage
            }
        } else {
            mAdapter.loadMoreComplete()
        }
    }

}
