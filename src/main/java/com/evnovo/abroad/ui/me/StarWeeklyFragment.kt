/*
 * Shows a paged weekly star ranking for the role passed under the "gender" argument, with both
 * pull-to-refresh and load-more. onInitVariables builds the reusable request, onInitViews wires up
 * the adapter, the empty view and both listeners, and onRequestNetWork loads the first page.
 * Refresh and load-more both go through requestPage and share the mCurrentPage counter. A refresh
 * resets the counter to 0, and every request uses the current value and then increments it.
 * applyResponse then either replaces or appends the rows, and it decides whether more pages exist
 * by comparing the number returned with PAGE_SIZE.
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

import com.evnovo.abroad.adapter.StarWeeklyAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.common.RankingCategory
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.RankingRequest
import com.evnovo.abroad.sdk.response.RankingResponse
import com.evnovo.abroad.sdk.response.WeeklyStar

import xy.yj.appchina.R

class StarWeeklyFragment : BaseFragment() {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    private lateinit var adapter: StarWeeklyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * An initially empty list handed to the adapter as its starting data.
     */
    private val stars = mutableListOf<WeeklyStar>()

    private lateinit var request: RankingRequest
    protected lateinit var role: Role

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cr, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)
        adapter = StarWeeklyAdapter(stars)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        adapter.bindToRecyclerView(mRecyclerView)

        // This view is shown by the adapter whenever it has no rows.
        val emptyView = View.inflate(mContext, R.layout.f_, null)
        val tv = emptyView.findViewById<TextView>(R.id.y8)
        tv.setText(R.string.ho)
        adapter.emptyView = emptyView

        // Load-more continues from the current counter, while a swipe restarts from page 0.
        adapter.setOnLoadMoreListener({ requestPage(false) }, mRecyclerView)
        mSwipeRefresh.setOnRefreshListener { requestPage(true) }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        requestPage(true)
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // A missing argument, or a value that is not a Role, makes this cast throw, so the
        // fragment must be given a Role under "gender".
        role = arguments?.getSerializable("gender") as Role
        request = RankingRequest(role, RankingCategory.STAR_WEEKLY)
    }

    private fun requestPage(refresh: Boolean) {
        // Category and role are written again before every request because the same request object
        // is reused.
        request.cate = RankingCategory.STAR_WEEKLY
        request.role = role
        // Load-more stays disabled while a refresh is in flight; only a successful refresh turns
        // it back on, so a failed refresh leaves it off.
        if (refresh) {
            mCurrentPage = 0
            adapter.setEnableLoadMore(false)
        }
        // For example, a refresh sends page 0 and leaves the counter at 1, and the next load-more
        // then sends page 1 and leaves it at 2.
        request.pageNumber = mCurrentPage
        mCurrentPage++
        Api.get.ranking(request)
                .compose(RxSchedulers.ioMainApiObservable<RankingResponse>(mDisposable))
                .doOnError {
                    if (!refresh) {
                        // The failed page is requested again by the next load-more.
                        mCurrentPage--
                        adapter.loadMoreFail()
                    }
                }
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                    override fun onNext(o: Any) {
                        val response = o as RankingResponse
                        if (!refresh) {
                            // After a load-more result the counter is kept at 1 or higher, so the
                            // next load-more never asks for page 0 again.
                            if (mCurrentPage == 0) {
                                mCurrentPage = 1
                            }
                            applyResponse(false, response)
                        } else {
                            applyResponse(true, response)
                            mSwipeRefresh.isRefreshing = false
                            adapter!!.setEnableLoadMore(true)
                        }
                    }

                    // This also clears the spinner on the load-more path, which onNext does not
                    // do.
                    override fun onCompleted() {
                        super.onCompleted()
                        mSwipeRefresh.isRefreshing = false
                    }
                }))
    }

    private fun applyResponse(refresh: Boolean, response: RankingResponse?) {
        val starList = response?.weeklyStars
        // A null response or a null list counts as zero items.
        val count = starList?.size ?: 0
        if (refresh) {
            // A refresh replaces all rows, even when the list is empty or null.
            adapter.setNewData(starList)
        } else {
            if (count > 0 && starList != null) adapter.addData(starList)
        }
        // Receiving fewer than PAGE_SIZE items, including none, ends loading; the refresh flag is
        // passed on, so a short first page and a short later page end loading differently.
        if (count < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh)
            if (starList != null && !starList.isEmpty()) {
                mCurrentPage
            }
        } else {
            // A full page means more pages may exist, so the next scroll to the end triggers
            // another load-more.
            adapter!!.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
