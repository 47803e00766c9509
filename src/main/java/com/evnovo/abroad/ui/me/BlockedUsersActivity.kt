/*
 * Shows a paged list of the users this account has blocked, loaded from Api.get.listBlockUsers
 * into a BlockUserAdapter built over the users list. The first network request and pull-to-refresh
 * call requestUsers(true), which resets the page to 0 and pauses load-more until that page
 * arrives. Scrolling to the end calls requestUsers(false), which advances pageNumber. updateList
 * then replaces or appends rows and closes load-more once a page comes back shorter than
 * PAGE_SIZE.
 */
package com.evnovo.abroad.ui.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import com.evnovo.abroad.adapter.BlockUserAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.BlockUserResponse
import com.orhanobut.logger.Logger
import xy.yj.appchina.R

/**
 * 我屏蔽的用户
 */
class BlockedUsersActivity : BaseActivity() {

    /**
     * Passed to the adapter at construction as its initial data.
     */
    private val users: MutableList<BlockUserResponse> = mutableListOf()

    private lateinit var mAdapter: BlockUserAdapter

    /**
     * Zero-based index of the last requested page; it is raised before a load-more request is
     * sent, not after it succeeds.
     */
    private var pageNumber: Int = 0

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    override fun getLayoutId(): Int {
        return R.layout.a8
    }

    override fun onInitViews() {
        super.onInitViews()
        title = resources.getString(R.string.b9)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)

        mAdapter = BlockUserAdapter(mDisposable, users)
        mRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.setEmptyView(R.layout.f3)

        // Load-more passes false so the next page is appended rather than replacing the list.
        mAdapter.setOnLoadMoreListener({ requestUsers(false) }, mRecyclerView)
        mSwipeRefresh.setOnRefreshListener { requestUsers(true) }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        requestUsers(true)
    }

    private fun requestUsers(refresh: Boolean) {

        val request = PagerRequest()
        if (refresh) {
            pageNumber = 0
            // Load-more stays off while page 0 is reloading, so a scroll cannot request a later
            // page against a reset counter; onNext turns it back on.
            mAdapter.setEnableLoadMore(false)
        } else {
            pageNumber += 1
        }
        request.pageNumber = pageNumber

        Api.get.listBlockUsers(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable, mSwipeRefresh))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<BlockUserResponse>>() {
                    override fun onNext(response: List<BlockUserResponse>) {
                        if (!refresh) {
                            // pageNumber is only 0 here if a refresh reset it while this page was
                            // in flight; it is then set to 1.
                            if (pageNumber == 0) pageNumber = 1
                            updateList(false, response)
                        } else {
                            updateList(true, response)
                            mSwipeRefresh.isRefreshing = false
                            mAdapter.setEnableLoadMore(true)
                        }
                    }
                }))
    }

    /**
     * A null list counts as size 0: it adds nothing on load-more and ends paging.
     */
    private fun updateList(refresh: Boolean, list: List<BlockUserResponse>?) {
        val size = list?.size ?: 0

        if (refresh) {
            mAdapter.setNewData(list)
        } else {
            if (size > 0 && null != list)
                mAdapter.addData(list)
        }

        // fewer items than a full page: this is the last page
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(refresh)
            // Only a later page that returns a short, non-empty list is logged; an empty list or
            // page 1 logs nothing.
            if (null == list || list.isEmpty() || pageNumber == 1) {
            } else {
                Logger.e("no more data")
            }
        } else {
            // A page of PAGE_SIZE or more items keeps load-more open, so a last page of exactly
            // PAGE_SIZE items leads to one more request, which returns fewer and ends paging.
            mAdapter.loadMoreComplete()
        }
    }

    companion object
}
