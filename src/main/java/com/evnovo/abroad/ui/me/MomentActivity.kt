/*
 * Shows the current user's moments as a paged list with pull-to-refresh and load-more. onInitViews
 * builds the adapter over the moments list and registers both listeners. onRequestNetWork starts
 * the first refresh. loadMoments fetches one page and hands the result to showMoments, which
 * replaces or appends the rows and tells the adapter whether more pages follow. loadMoments uses
 * mAdapter, so onInitViews has to run before any request.
 */
package com.evnovo.abroad.ui.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.MomentSelfAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.MomentUserCategory
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse
import com.orhanobut.logger.Logger
import xy.yj.appchina.R

class MomentActivity : BaseActivity() {

    companion object

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    private var moments: MutableList<MomentUserFilterResponse> = arrayListOf()
    private lateinit var mAdapter: MomentSelfAdapter
    /**
     * Index of the last page that loaded successfully; a refresh resets it to 0.
     */
    private var pageNumber = 0


    override fun getLayoutId(): Int {
        return R.layout.ba
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadMoments(true)
    }

    /**
     * A refresh restarts at page 0, while a load-more requests the next page and advances the
     * counter only once that page arrives.
     */
    private fun loadMoments(refresh: Boolean) {
        val request = PagerRequest()
        if (refresh) {
            pageNumber = 0
            // Turning load-more off stops the load-more listener from requesting a page while the
            // list is being replaced; onNext turns it back on once the first page arrives.
            mAdapter.setEnableLoadMore(false)
        }
        // After pages 0 and 1 have loaded, pageNumber is 1 and a load-more asks for page 2. If
        // that request fails, pageNumber stays 1, so the next scroll asks for page 2 again.
        val page = if (refresh) 0 else pageNumber + 1
        request.pageNumber = page
        Api.get.moments(request)
                .compose(RxSchedulers.ioMainApiObservable<List<MomentUserFilterResponse>>(mDisposable, mSwipeRefresh))
                .subscribe(
                        CommonSubscriber<List<MomentUserFilterResponse>>(object : CommonOnNextListener<List<MomentUserFilterResponse>>() {
                            override fun onNext(response: List<MomentUserFilterResponse>) {
                                if (!refresh) {
                                    pageNumber = page
                                    showMoments(false, response)
                                } else {
                                    showMoments(true, response)
                                    // The refresh spinner is cleared here only after a successful
                                    // refresh response.
                                    mSwipeRefresh.isRefreshing = false
                                    mAdapter.setEnableLoadMore(true)
                                }
                            }
                        }))
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.be)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)

        mAdapter = MomentSelfAdapter(mDisposable, MomentUserCategory.PROFILE, moments)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.setEmptyView(R.layout.f8)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoments(false) }, mRecyclerView)
        mSwipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { loadMoments(true) })
    }

    /**
     * The list may be null. With refresh it is still passed to setNewData, which replaces the
     * current rows.
     */
    private fun showMoments(refresh: Boolean, list: List<MomentUserFilterResponse>?) {
        val size = list?.size ?: 0
        if (refresh) {
            mAdapter.setNewData(list)
        } else if (size > 0 && list != null) {
            mAdapter.addData(list)
        }
        // A page with fewer items than PAGE_SIZE, including a null or empty one, means no further
        // pages and ends load-more. A full page calls loadMoreComplete, so the next scroll
        // requests another page.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(refresh)
            if (list != null && list.isNotEmpty() && pageNumber != 1) {
                Logger.e("no more data")
            }
        } else {
            mAdapter.loadMoreComplete()
        }
    }
}
