/*
 * Shows a paged, pull-to-refresh list of users in the ILIKE category of likes. onInitViews wires
 * the adapter, an empty view and the load-more and refresh listeners, and onRequestNetWork
 * triggers the first load; the adapter is lateinit, so the views must be initialised before any
 * load. loadLikes reads and advances the inherited page counter mCurrentPage, fetches that page
 * through Api and passes the result to showLikes. showLikes replaces or appends rows and decides
 * whether paging continues.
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
import com.evnovo.abroad.adapter.LikeAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.LikeEnum
import com.evnovo.abroad.sdk.request.LikeRequest
import com.evnovo.abroad.sdk.response.LikeUserResponse

import xy.yj.appchina.R

open class ILikeFragment : BaseFragment() {

    companion object

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    protected lateinit var mAdapter: LikeAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Backing list given to the adapter once; later changes go through the adapter's own calls.
     */
    private val likes = ArrayList<LikeUserResponse>()
    /**
     * A single request object is shared by all loads, with cate and pageNumber rewritten before
     * each call.
     */
    internal var request = LikeRequest(LikeEnum.ILIKE)
    protected lateinit var mTxtEmpty: TextView

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cs, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)

        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)

        mAdapter = LikeAdapter(likes)
        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)

        // The adapter displays this view instead of rows whenever it has no data.
        val emptyView = View.inflate(mContext, R.layout.f5, null)
        mTxtEmpty = emptyView.findViewById<View>(R.id.y_) as TextView
        mTxtEmpty.setText(R.string.ho)
        mAdapter.setEmptyView(emptyView)
        // Reaching the end of the list calls loadLikes(false), and a swipe refresh calls
        // loadLikes(true).
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mRecyclerView)
        mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadLikes(true)
    }

    private class LoadMoreListener internal constructor(private val fragment: ILikeFragment) : BaseQuickAdapter.RequestLoadMoreListener {

        override fun onLoadMoreRequested() {
            fragment.loadLikes(false)
        }
    }

    private class RefreshListener internal constructor(private val fragment: ILikeFragment) : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            fragment.loadLikes(true)
        }
    }

    /**
     * Worked example: a refresh sets the counter to 0, requests page 0 and leaves it at 1. A
     * load-more then requests page 1 and leaves 2. If that load-more fails, the counter drops back
     * to 1, so the next attempt repeats page 1.
     */
    protected open fun loadLikes(isRefresh: Boolean) {
        request.cate = LikeEnum.ILIKE
        if (isRefresh) {
            mCurrentPage = 0
            // Load-more is disabled during a refresh and re-enabled only when the refresh result
            // is handled.
            mAdapter.setEnableLoadMore(false)
        }
        request.pageNumber = mCurrentPage
        mCurrentPage++
        Api.get.listLike(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .doOnError {
                    if (!isRefresh) {
                        // The failed page is requested again by the next load-more.
                        mCurrentPage--
                        mAdapter.loadMoreFail()
                    }
                }
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<LikeUserResponse>>() {
                    override fun onNext(response: List<LikeUserResponse>) {
                        if (!isRefresh) {
                            if (mCurrentPage == 0) {
                                mCurrentPage = 1
                            }
                            showLikes(false, response)
                        } else {
                            showLikes(true, response)
                            // onCompleted stops the spinner as well, covering whichever callback
                            // arrives.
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
     * With refresh, infos replaces the adapter's data; otherwise only a non-empty page is
     * appended, and null or empty adds nothing.
     */
    protected fun showLikes(refresh: Boolean, infos: List<LikeUserResponse>?) {
        val size = infos?.size ?: 0
        if (refresh) {
            mAdapter.setNewData(infos)
        } else {
            if (size > 0 && infos != null) {
                mAdapter.addData(infos)
            }
        }

        // Fewer rows than PAGE_SIZE, with null counted as 0, ends paging so load-more stops
        // firing. A full page just completes the current load and keeps paging open.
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
