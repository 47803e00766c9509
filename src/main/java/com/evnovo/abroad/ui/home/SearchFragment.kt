package com.evnovo.abroad.ui.home

import android.os.Bundle
import android.support.annotation.Keep
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.evnovo.abroad.adapter.RecommendAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.RecommendEvent
import com.evnovo.abroad.event.SearchScrollEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.HomeUserRecmtResponse

import xy.yj.appchina.R

/**
 * 附近: the nearby page of the home tab. A strip of recommended users sits above a pager holding
 * the nearby list; the strip slides away while that list is scrolled down.
 */
class SearchFragment : BaseFragment() {

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.ij)
    lateinit var mFilterRecyclerView: RecyclerView

    @BindView(R.id.h_)
    lateinit var mDivider: View

    @BindView(R.id.de)
    lateinit var mContent: View

    private val mNearByInnerFragment = NearByInnerFragment().apply { arguments = Bundle() }
    private val recommends: MutableList<HomeUserRecmtResponse> = ArrayList()
    private lateinit var mRecommendAdapter: RecommendAdapter
    private var atTop = true
    private val mListWatcher = ListWatcher()

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mRecommendAdapter = RecommendAdapter(mCache, recommends)
        mFilterRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mFilterRecyclerView.adapter = mRecommendAdapter
        setGone(mDivider, false)
        // The nearby list is watched once its view exists.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(mListWatcher)
        childFragmentManager.registerFragmentLifecycleCallbacks(mListWatcher, false)
        mViewPager.adapter = SearchPagerAdapter()
    }

    /**
     * NearByInnerFragment posts this on every load, so the strip is fetched again with the list.
     */
    @Keep
    @Subscribe
    fun onEvent(event: RecommendEvent) {
        Api.get.listHomeRecomend()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<List<HomeUserRecmtResponse>>() {
                    override fun onNext(response: List<HomeUserRecmtResponse>) {
                        mRecommendAdapter.setNewData(response)
                        setGone(mDivider, response.isNotEmpty())
                    }
                }))
    }

    /**
     * Posts isUp once when the list leaves the top and !isUp once when it is back, as HotFragment
     * does for the moments tab.
     */
    private fun onListScrolled(recyclerView: RecyclerView, dy: Int) {
        if (isAnimating) {
            return
        }
        if (!recyclerView.canScrollVertically(-1)) {
            if (!atTop) {
                atTop = true
                scrollChanged(false)
            }
        } else if (dy > 25 && atTop) {
            atTop = false
            scrollChanged(true)
        } else if (dy < -25 && !atTop) {
            atTop = true
            scrollChanged(false)
        }
    }

    private fun scrollChanged(isUp: Boolean) {
        if (isUp) hide(mContent) else show(mContent)
        RxBus.get().post(SearchScrollEvent(isUp))
    }

    private inner class ListWatcher : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is NearByInnerFragment) {
                f.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        onListScrolled(recyclerView, dy)
                    }
                })
            }
        }
    }

    inner class SearchPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment = mNearByInnerFragment

        override fun getCount(): Int = 1
    }
}
