/*
 * Shows the user's dating entries from the dating-center filter request in a list with
 * pull-to-refresh and load-more. onRequestNetWork and the swipe gesture reload from the start
 * page. The adapter's load-more callback requests the current page. Each response goes to
 * bindComponents, together with the views and the adapter. A DatingDeleteEvent for a non-published
 * entry sends a delete call, and success reloads from the start. Every request is composed with
 * mDisposable.
 */
package com.evnovo.abroad.ui.dating

import android.support.annotation.Keep
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.evnovo.abroad.adapter.DatingHistoryAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.DatingDeleteEvent
import com.evnovo.abroad.image.inflateEmptyView
import com.evnovo.abroad.image.setRefreshColors
import com.evnovo.abroad.image.setVerticalLayout
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.DatingHistoryResponse
import com.evnovo.abroad.sdk.model.MyAppointmentRequest

import xy.yj.appchina.R

class DatingApplyFragment : BaseFragment() {

    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Declared before adapter because the adapter's initializer reads it, and property
     * initializers run top to bottom.
     */
    private val historyList: MutableList<DatingHistoryResponse> = mutableListOf()
    private val adapter = DatingHistoryAdapter(false, historyList)

    /**
     * One request object is reused, and refresh only rewrites its pageNumber before each call.
     */
    private val request = MyAppointmentRequest(false)

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.ck, container, false)

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        refresh(true)
    }

    @Subscribe
    @Keep
    fun onEvent(event: DatingDeleteEvent) {
        // Inside run the event is the receiver, so aid and isPublish are read from it and the
        // fragment has to be named as this@DatingApplyFragment.
        event.run {
            // Published entries are ignored here, so only non-published ones are deleted.
            if (!isPublish) {
                Api.get.deleteDating(aid).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(DeleteListener(this@DatingApplyFragment)))
            }
        }
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mRecyclerView.setVerticalLayout()
        mRecyclerView.adapter = adapter
        adapter.inflateEmptyView(mContext)
        mSwipeRefresh.setRefreshColors()
        mSwipeRefresh.setOnRefreshListener { refresh(true) }
        // Load-more goes through refresh(false), which keeps the page number unless it is still
        // START_NUMBER.
        adapter.setOnLoadMoreListener({ refresh(false) }, mRecyclerView)
    }

    /**
     * A refresh resets mCurrentPage to START_NUMBER and turns load-more off while the first page
     * loads. A load-more turns it back on and moves the page from START_NUMBER to 1 before the
     * request. For example, a load-more right after a refresh requests page 1 rather than
     * START_NUMBER.
     */
    private fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = START_NUMBER
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(true)
            if (mCurrentPage == START_NUMBER)
                mCurrentPage = 1
        }
        request.pageNumber = mCurrentPage
        Api.get.datingCenterFilter(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<MutableList<DatingHistoryResponse>>() {
                    override fun onNext(response: MutableList<DatingHistoryResponse>) {
                        bindComponents(isRefresh, mSwipeRefresh, mRecyclerView, adapter, response)
                    }
                }))
    }

    companion object

    /**
     * The fragment is held so that any successful delete, whatever Boolean comes back, reloads the
     * list from the start page.
     */
    class DeleteListener(private val fragment: DatingApplyFragment) : CommonOnNextListener<Boolean>() {
        override fun onNext(data: Boolean) {
            fragment.refresh(true)
        }
    }
}
