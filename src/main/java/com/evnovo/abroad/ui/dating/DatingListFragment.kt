/*
 * Shows a paged, pull-to-refresh list of dating entries requested with a FilterAppointmentRequest.
 * onRequestNetWork starts the first load with the refresh spinner on. Swipe-to-refresh and the
 * adapter's load-more callback both go through fetchDatings, which sets the page number and sends
 * the request. Each response is passed to bindComponents along with the isRefresh flag, the swipe
 * layout, the list and the adapter.
 */
package com.evnovo.abroad.ui.dating

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.DatingAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.image.inflateEmptyView
import com.evnovo.abroad.image.setRefreshColors
import com.evnovo.abroad.image.setVerticalLayout
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.AppointmentFilterResponse
import com.evnovo.abroad.sdk.model.FilterAppointmentRequest

import xy.yj.appchina.R

class DatingListFragment : BaseFragment() {


    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    /**
     * One request object is reused for every call. Only pageNumber is set here, so any other
     * filter fields keep whatever values they already hold.
     */
    private val filterRequest: FilterAppointmentRequest = FilterAppointmentRequest()
    private val datingList: MutableList<AppointmentFilterResponse> = mutableListOf()
    /**
     * Constructed together with the fragment object, so datingList and mDisposable are handed to
     * it before any view exists.
     */
    private val adapter: DatingAdapter = DatingAdapter(mDisposable, datingList)

    companion object {

        fun newInstance(): DatingListFragment {
            val fragment = DatingListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cl, container, false)
    }


    override fun onRequestNetWork() {
        super.onRequestNetWork()
        mSwipeRefresh.isRefreshing = true
        fetchDatings(true)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mRecyclerView.setVerticalLayout()
        mRecyclerView.adapter = adapter
        adapter.inflateEmptyView(mContext)
        mSwipeRefresh.setRefreshColors()
        mSwipeRefresh.setOnRefreshListener { fetchDatings(true) }
        // Load-more is bound to mRecyclerView and asks for a further page without resetting the
        // page number.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            fetchDatings(false)
        }, mRecyclerView)
    }


    private fun fetchDatings(isRefresh: Boolean) {
        // A refresh returns to START_NUMBER and turns load-more off, so the adapter does not ask
        // for more while the first page is being reloaded; the load-more path turns it back on.
        if (isRefresh) {
            mCurrentPage = START_NUMBER
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(true)
            // If the page has not moved since the last refresh, mCurrentPage still equals
            // START_NUMBER, so the first load-more asks for page 1; otherwise the current value is
            // used as it stands.
            if (mCurrentPage == START_NUMBER) mCurrentPage = 1
        }
        filterRequest.pageNumber = mCurrentPage

        //请求约会列表
        Api.get.filterDating(filterRequest)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<MutableList<AppointmentFilterResponse>>() {
                    override fun onNext(response: MutableList<AppointmentFilterResponse>) {
                        // isRefresh travels with the response, so one handler serves both refresh
                        // and load-more results.
                        bindComponents(isRefresh, mSwipeRefresh, mRecyclerView, adapter, response)

                    }
                }))
    }
}
