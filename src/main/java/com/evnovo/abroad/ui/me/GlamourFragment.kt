/*
 * Shows a paged ranking list for the GLAMOUR category, filtered by a gender Role, with
 * pull-to-refresh and load-more. onInitVariables reads the Role from the arguments and builds the
 * request, onInitViews wires the list, empty view and listeners, and onRequestNetWork starts the
 * first refresh. Both the swipe listener and the load-more listener call loadRanking, which sends
 * the page numbered by the inherited mCurrentPage and passes the reply to updateList. updateList
 * replaces or appends rows and sets the adapter's load-more state.
 */
package com.evnovo.abroad.ui.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.GlamourAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.common.RankingCategory
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.RankingRequest
import com.evnovo.abroad.sdk.response.RankingEntity
import com.evnovo.abroad.sdk.response.RankingResponse

import xy.yj.appchina.R

open class GlamourFragment : BaseFragment() {
    protected lateinit var adapter: GlamourAdapter
    protected lateinit var request: RankingRequest
    protected lateinit var gender: Role
    private lateinit var layoutManager: LinearLayoutManager

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    /**
     * Backing list handed to the adapter when it is created.
     */
    private val entities = mutableListOf<RankingEntity>()

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cr, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)
        adapter = GlamourAdapter(entities)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        // Binds the adapter to this RecyclerView so it can show the empty view and the load-more
        // footer there.
        adapter.bindToRecyclerView(mRecyclerView)
        val emptyView = View.inflate(mContext, R.layout.f_, null)
        val tv = emptyView.findViewById<TextView>(R.id.y8)
        tv.setText(R.string.ho)
        adapter.emptyView = emptyView

        val loadMoreListener = LoadMoreListener()
        adapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView)
        mSwipeRefresh.setOnRefreshListener(RefreshListener())
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadRanking(true)
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // Requires a Role stored under "gender" in the arguments, or the cast throws.
        gender = arguments?.getSerializable("gender") as Role
        request = RankingRequest(gender, RankingCategory.GLAMOUR)
    }

    /**
     * The counter holds the next page to fetch. A refresh resets it to 0, requests page 0 and
     * leaves 1. The following load-more requests page 1 and leaves 2.
     */
    protected open fun loadRanking(refresh: Boolean) {
        request.cate = RankingCategory.GLAMOUR
        request.role = gender
        if (refresh) {
            mCurrentPage = 0
            // Load-more stays off until the refresh reply arrives, so no page is fetched against
            // the counter while it is being reset.
            adapter.setEnableLoadMore(false)
        }
        request.pageNumber = (mCurrentPage)
        mCurrentPage++
        Api.get.ranking(request)
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .doOnError {
                if (!refresh) {
                    // The failed page is requested again by the next load-more.
                    mCurrentPage--
                    adapter.loadMoreFail()
                }
            }
            .subscribe(CommonSubscriber<RankingResponse>(object : CommonOnNextListener<RankingResponse>() {
                override fun onNext(response: RankingResponse) {
                    if (refresh) {
                        updateList(true, response)
                        mSwipeRefresh.isRefreshing = false
                        adapter.setEnableLoadMore(true)
                    } else {
                        // A refresh may have reset the counter to 0 while this page was loading.
                        // Setting it to 1 keeps the next load-more from requesting page 0 again.
                        if (mCurrentPage == 0) {
                            mCurrentPage = 1
                        }
                        updateList(false, response)
                    }
                }

                // Stops the spinner when the stream completes, including the load-more path, which
                // never clears it in onNext.
                override fun onCompleted() {
                    super.onCompleted()
                    mSwipeRefresh.isRefreshing = false
                }
            }))
    }

    /**
     * On refresh, the reply replaces all rows. Otherwise, only a non-empty reply is appended.
     */
    protected fun updateList(refresh: Boolean, response: RankingResponse?) {
        val data = response?.lists
        val size = data?.size ?: 0
        if (refresh) {
            adapter.setNewData(data)
        } else {
            if (size > 0 && data != null) {
                adapter.addData(data)
            }
        }
        // A page with fewer than PAGE_SIZE rows, including a null or empty one, is taken as the
        // last page and ends load-more. A full page keeps load-more enabled.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(refresh)
            if (data != null && data.isNotEmpty()) {
                mCurrentPage
            }
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class LoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            loadRanking(false)
        }
    }

    /**
     * A pull gesture restarts the list from page 0.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            loadRanking(true)
        }
    }

    companion object
}
