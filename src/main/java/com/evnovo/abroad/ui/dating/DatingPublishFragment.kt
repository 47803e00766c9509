/*
 * Lists the current user's published dating entries with pull-to-refresh and load-more, and
 * reloads after one of them is deleted. Every fetch goes through loadData, which sets the page on
 * one shared request and passes the response and the refresh flag to bindComponents. A delete
 * event flagged as published calls the delete API, and a successful reply reloads from the start
 * page. The adapter is built once, from historyList, when the fragment is created.
 */
package com.evnovo.abroad.ui.dating

import android.support.annotation.Keep
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.adapter.DatingHistoryAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.DatingDeleteEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.DatingHistoryResponse
import com.evnovo.abroad.sdk.model.MyAppointmentRequest

import xy.yj.appchina.R

/**
 * description : 约会-我发布的
 */

class DatingPublishFragment : BaseFragment() {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    private val historyList: MutableList<DatingHistoryResponse> = mutableListOf()
    private val adapter = DatingHistoryAdapter(true, historyList)
    /**
     * One request object is reused for every page; between calls only pageNumber is changed.
     */
    private val request = MyAppointmentRequest(true)

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cm, container, false)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadData(true)
    }

    @Subscribe
    @Keep
    fun onEvent(event: DatingDeleteEvent) {
        // Events without isPublish are ignored here.
        if (event.isPublish) {
            val aid = event.aid
            Api.get.deleteDating(aid)
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber<Boolean>(DeleteResultListener(this)))

        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment only through the
     * constructor argument. The Boolean in onNext is not checked: true and false both cause a full
     * reload.
     */
    class DeleteResultListener(private val fragment: DatingPublishFragment) : CommonOnNextListener<Boolean>() {
        override fun onNext(response: Boolean) {
            fragment.loadData(true)
        }
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        ViewHelper.setVerticalLayout(mRecyclerView)
        mRecyclerView.adapter = adapter
        ViewHelper.inflateEmptyView(adapter, mContext)
        ViewHelper.setRefreshColors(mSwipeRefresh)
        mSwipeRefresh.setOnRefreshListener {
            loadData(true)
        }
        // Load-more calls loadData(false), so the current page is sent without being reset.
        adapter
                .setOnLoadMoreListener({ loadData(false) }, mRecyclerView)
    }

    /**
     * With refresh true, the page goes back to START_NUMBER and load-more is off during the fetch.
     * With false, load-more is turned on.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            mCurrentPage = START_NUMBER
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(true)
            // If a load-more comes while the page is still START_NUMBER, 1 is requested instead;
            // any other page is sent unchanged.
            if (mCurrentPage == START_NUMBER) {
                mCurrentPage = 1
            }
        }
        request.pageNumber = mCurrentPage
        Api.get.datingCenterFilter(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber<List<DatingHistoryResponse>>(object : CommonOnNextListener<List<DatingHistoryResponse>>() {
                    override fun onNext(response: List<DatingHistoryResponse>) {
                        // Passes the refresh flag this call was made with.
                        bindComponents(refresh, mSwipeRefresh, mRecyclerView, adapter, response)
                    }
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object
}
