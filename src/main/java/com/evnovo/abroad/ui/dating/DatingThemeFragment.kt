/*
 * Shows a paged list of top-level dating themes with pull-to-refresh and load-more. Both triggers
 * and the initial network request go through loadData. It sets the page number in the inherited
 * mCurrentPage, copies it into the shared pagerRequest and fetches that page. Each response goes
 * to the inherited bindComponents, together with the refresh flag, the swipe layout, the list and
 * the adapter.
 */
package com.evnovo.abroad.ui.dating

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.evnovo.abroad.adapter.DatingThemeAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ThemeLv1Response
import xy.yj.appchina.R

class DatingThemeFragment : BaseFragment() {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    private val pagerRequest = PagerRequest()
    private val themes = mutableListOf<ThemeLv1Response>()
    private val adapter = DatingThemeAdapter(themes)

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cn, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        ViewHelper.setVerticalLayout(mRecyclerView)
        mRecyclerView.adapter = adapter
        ViewHelper.inflateEmptyView(adapter, mContext)

        ViewHelper.setRefreshColors(mSwipeRefresh)
        mSwipeRefresh.setOnRefreshListener { loadData(true) }
        adapter.setOnLoadMoreListener({ loadData(false) }, mRecyclerView)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // The spinner is switched on here because the first load is not started by a swipe
        // gesture.
        mSwipeRefresh.isRefreshing = true
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            // A refresh restarts from START_NUMBER and switches load-more off.
            mCurrentPage = START_NUMBER
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(true)
            // A load-more keeps the page it finds, except when the page is still START_NUMBER.
            // That is the case right after a refresh, and then the request asks for page 1.
            if (mCurrentPage == START_NUMBER) {
                mCurrentPage = 1
            }
        }
        // pagerRequest is one object reused by every call, so its page number is overwritten on
        // each load.
        pagerRequest.pageNumber = mCurrentPage
        Api.get.datingThemeLv1(pagerRequest)
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(object : CommonOnNextListener<MutableList<ThemeLv1Response>>() {
                override fun onNext(response: MutableList<ThemeLv1Response>) {
                    bindComponents(
                        refresh,
                        mSwipeRefresh,
                        mRecyclerView,
                        adapter,
                        response
                    )
                }
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
