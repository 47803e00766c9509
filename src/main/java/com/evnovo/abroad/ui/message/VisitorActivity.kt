/*
 * Shows a paged visitor list with pull-to-refresh and load-more. Both listeners call
 * requestVisitors: true resets to the first page and false fetches the next one. pageIndex is
 * post-incremented as each request is sent, so it always holds the next page to ask for. Each
 * response updates the visitor count text and uses isPremium to show the VIP container and enable
 * or disable refresh. applyVisitors then replaces or appends rows and ends paging on a short page.
 */
package com.evnovo.abroad.ui.message

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.VisitorAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.VisitorUser
import com.evnovo.abroad.sdk.response.VisitorUserResponse

import xy.yj.appchina.R

class VisitorActivity: BaseActivity() {

    @BindView(R.id.s8) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tu) lateinit var mSwipeRefresh: SwipeRefreshLayout
    @BindView(R.id.cw) lateinit var mVipContainer: View
    @BindView(R.id.a1r) lateinit var mTxtVisitorCnt: TextView

    private lateinit var layoutManager: LinearLayoutManager
    private val visitors = mutableListOf<VisitorUser>()
    /**
     * Next page number to request. It is reset to 0 by a refresh and advanced by every request.
     */
    private var pageIndex = 0

    /**
     * One request object is reused, and only its pageNumber changes between calls.
     */
    private val request = PagerRequest()

    private lateinit var adapter: VisitorAdapter

    override fun getLayoutId(): Int {
        return R.layout.c0
    }

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.nk)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)

        adapter = VisitorAdapter(visitors)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManager

        mRecyclerView.adapter = adapter
        // Binding first gives the adapter the RecyclerView that the empty view below is inflated
        // for.
        adapter.bindToRecyclerView(mRecyclerView)
        adapter.setEmptyView(R.layout.fb)

        // Load-more triggers call requestVisitors(false), which continues from pageIndex.
        adapter.setOnLoadMoreListener(LoadMoreListener(this), mRecyclerView)

        mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        requestVisitors(true)
    }

    private fun requestVisitors(b: Boolean) {
        if (b) {
            pageIndex = 0
            // Load-more is off while the first page loads, so a scroll trigger cannot send a
            // second request in between. It is turned back on in the refresh branch of onNext.
            adapter.setEnableLoadMore(false)
        }
        // For example, a refresh sends page 0 and leaves pageIndex at 1, so the next load-more
        // sends page 1 and leaves it at 2.
        request.pageNumber = pageIndex++
        Api.get.listVisitor(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object: CommonOnNextListener<VisitorUserResponse>() {
                    override fun onNext(response: VisitorUserResponse) {
                        mTxtVisitorCnt.text = resources.getString(R.string.c9, response.visitors)

                        // Non-premium users cannot pull to refresh and see the VIP container
                        // instead.
                        if (!response.isPremium) {
                            mSwipeRefresh.isEnabled = false
                            mVipContainer.visibility = View.VISIBLE
                        } else {
                            mSwipeRefresh.isEnabled = true
                            mVipContainer.visibility = View.GONE
                        }

                        if (!b) {
                            // A load-more response leaves pageIndex at least 1.
                            if (this@VisitorActivity.pageIndex == 0) {
                                this@VisitorActivity.pageIndex = 1
                            }
                            applyVisitors(false, response.data)
                        }else {
                            // A refresh replaces all rows, stops the spinner and turns load-more
                            // back on.
                            applyVisitors(true, response.data)
                            mSwipeRefresh.isRefreshing = false
                            this@VisitorActivity.adapter.setEnableLoadMore(true)
                        }
                    }

                    // Stops the spinner whichever branch ran.
                    override fun onCompleted() {
                        super.onCompleted()
                        mSwipeRefresh.isRefreshing = false
                    }
                }))
    }

    @OnClick(R.id.vq) fun onclick(view: View) {


    }

    private fun applyVisitors(isNotLoadMore: Boolean, data: List<VisitorUser>?) {
        // Null data counts as size 0, so it is treated as a short page.
        val size = data?.size ?: 0
        if (isNotLoadMore) {
            adapter.setNewData(data)
        } else {
            // On load-more, a null or empty page appends nothing.
            if (size > 0 && data != null) {
                adapter.addData(data)
            }
        }
        // A page with fewer than PAGE_SIZE items ends paging. On a refresh the argument is true,
        // which hides the no-more footer under a short first page.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isNotLoadMore)
            if (data != null && data.isEmpty()) {
                // an empty page needs no further handling
            }
        }else {
            // A full page keeps load-more active for the next page.
            adapter.loadMoreComplete()
        }
    }

    /**
     * Holds the activity and starts a first-page reload on pull.
     */
    private class RefreshListener(private val activity: VisitorActivity): SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            activity.requestVisitors(true)
        }
    }

    private class LoadMoreListener(private val activity: VisitorActivity): BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            activity.requestVisitors(false)
        }
    }

    companion object
}
