/*
 * Shows a paged list of nearby users mixed with ad entries, loaded from
 * `Api.get.listHomeWithFilter` with one shared `HomeWithFilterRequest`. `onInitViews` builds the
 * adapter and picks the list layout from `uiFindVer`. It must run before any load, because
 * `mAdapter` is `lateinit`. Swipe-to-refresh and the adapter's load-more both call `loadData`,
 * which maps each response item to a `HomeUserEntity` with view type 0, 1, 2 or 3 and passes the
 * page to `showData`. RxBus events either flip the greet flag on items already shown or apply a
 * new filter and reload from page 0.
 */
package com.evnovo.abroad.ui.home

import android.graphics.Color
import android.support.annotation.Keep
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.HomeUserAdapter
import com.evnovo.abroad.adapter.HomeUserEntity
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.GreetSuccessEvent
import com.evnovo.abroad.event.HomeFilterEvent
import com.evnovo.abroad.event.RecommendEvent
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.HomeUserCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.HomeWithFilterRequest
import com.evnovo.abroad.sdk.response.ADType
import com.evnovo.abroad.sdk.response.AdIconResponse
import com.evnovo.abroad.sdk.response.HomeAdUserResponse
import com.evnovo.abroad.sdk.response.HomeUserResponse
import com.evnovo.abroad.sdk.response.HomeUserResponseV2
import com.evnovo.abroad.sdk.response.ListHomeWithFilterResponse
import com.util.display.DisplayUtils
import xy.yj.appchina.R

class NearByInnerFragment : BaseFragment() {

    /**
     * These views are filled by ButterKnife binding, so reading them before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.cr)
    lateinit var mContainerBg: View
    @BindView(R.id.tu)
    lateinit var mSwipeRefresh: SwipeRefreshLayout
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    /**
     * This list is handed to the adapter as its first data set; a refresh later swaps the data in
     * through setNewData.
     */
    private var entities: MutableList<HomeUserEntity> = ArrayList()
    protected lateinit var mAdapter: HomeUserAdapter
    /**
     * The same request object is reused for every page, so a filter applied by HomeFilterEvent
     * stays in effect for later load-more calls; loadData rewrites cate and pageNumber on each
     * call.
     */
    private var request: HomeWithFilterRequest = HomeWithFilterRequest()

    /**
     * The layout is inflated without attaching it, because the fragment machinery adds the
     * returned view to the container.
     */
    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cv, container, false)
    }

    /**
     * Chooses the list style from uiFindVer: 1 gives a vertical list, 2 gives a two-column
     * staggered grid with a grey background and a 7dp left margin, and any other value leaves the
     * layout manager untouched here.
     */
    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        // The adapter is created first because the load-more listener, the empty view and every
        // later loadData call reach it through mAdapter.
        mAdapter = HomeUserAdapter(mDisposable, entities)
        val uiFindVer = LoginStore.loadLoginInfo().uiFindVer
        if (uiFindVer == 1) {
            ViewHelper.setVerticalLayout(mRecyclerView)
        } else if (LoginStore.loadLoginInfo().uiFindVer == 2) {
            mContainerBg.setBackgroundColor(Color.parseColor("#edeef2"))
            // This cast requires the refresh layout's parent to be a LinearLayout; any other
            // parent throws ClassCastException here.
            val layoutParams: LinearLayout.LayoutParams = mSwipeRefresh.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(DisplayUtils.dpToPx(mContext, 7), 0, 0, 0)
            mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
        mRecyclerView.adapter = mAdapter
        ViewHelper.inflateEmptyView(mAdapter, mContext)
        ViewHelper.setRefreshColors(mSwipeRefresh)
        // Scrolling to the end calls loadData(false), which appends the next page instead of
        // replacing the list.
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mRecyclerView)
        mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    /**
     * A nested (non-inner) class, so it receives the fragment explicitly; a swipe forwards to
     * loadData(true), which restarts from page 0.
     */
    private class RefreshListener (fragment: NearByInnerFragment): SwipeRefreshLayout.OnRefreshListener {
        private val fragment: NearByInnerFragment
        override fun onRefresh() {
            fragment.loadData(true)
        }

        init {
            this.fragment = fragment
        }
    }

    /**
     * Works like RefreshListener, but forwards the adapter's end-of-list request as a load-more,
     * loadData(false).
     */
    private class LoadMoreListener (fragment: NearByInnerFragment):
        BaseQuickAdapter.RequestLoadMoreListener {
        private val fragment: NearByInnerFragment
        override fun onLoadMoreRequested() {
            fragment.loadData(false)
        }

        init {
            this.fragment = fragment
        }
    }

    /**
     * Marks every shown user whose id matches the greeted uid, for both user item types, and skips
     * ad entries. The adapter is redrawn once per match, so duplicate entries of one user each
     * trigger a redraw.
     */
    @Subscribe
    @Keep
    fun onEvent(event: GreetSuccessEvent) {
        val entities = mAdapter.getData()
        for (entity in entities) {
            val item = entity.item
            if (item is HomeUserResponse) {
                if (item.id == event.uid) {
                    item.isGreet = true
                    mAdapter.notifyDataSetChanged()
                }
            } else if (item is HomeUserResponseV2) {
                if (item.id == event.uid) {
                    item.isGreet = true
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The shared request takes the new filter first, then a refresh reloads from page 0 with it.
     */
    @Subscribe
    @Keep
    fun onEvent(event: HomeFilterEvent) {
        request.refresh(event)
        loadData(true)
    }

    /**
     * The first network load is a refresh, so it starts at page 0 with load-more turned off until
     * it succeeds.
     */
    override fun onRequestNetWork() {
        super.onRequestNetWork()
        loadData(true)
    }

    protected fun loadData(isRefresh: Boolean) {
        RxBus.get().post(RecommendEvent())
        request.cate = HomeUserCategory.NEAR_BY
        if (isRefresh) {
            mCurrentPage = 0
            mAdapter.setEnableLoadMore(false)
        }
        // The page counter moves forward before the response arrives, and a failed load-more
        // moves it back. For example, a refresh sends page 0 and leaves mCurrentPage at 1, and the
        // next load-more sends page 1 and leaves it at 2.
        request.pageNumber = mCurrentPage
        mCurrentPage++
        Api.get.listHomeWithFilter(request).compose(RxSchedulers.ioMainApiObservable(mDisposable)).doOnError {
            if (!isRefresh) {
                mCurrentPage--
                mAdapter.loadMoreFail()
            }
        }.subscribe(CommonSubscriber(object : CommonOnNextListener<Any?>() {
            // The result is cast to ListHomeWithFilterResponse, and a different type throws
            // ClassCastException. Both branches below build the entity list the same way and
            // differ only in how showData is called and in the refresh cleanup.
            override fun onNext(`object`: Any?) {
                val response = `object` as ListHomeWithFilterResponse
                if (!isRefresh) {
                    if (mCurrentPage == 0) {
                        mCurrentPage = 1
                    }
                    val entities: MutableList<HomeUserEntity> = ArrayList()
                    val uiFindVer = LoginStore.loadLoginInfo().uiFindVer
                    // With uiFindVer 1, items with no url are wrapped unchanged as type 0. With
                    // any value other than 1 or 2, no entries are built and an empty page reaches
                    // showData.
                    if (uiFindVer == 1) {
                        val list = response.data
                        if (list != null) {
                            for (response1 in list) {
                                // TextUtils.isEmpty is true for both null and "", so an item
                                // without a url is treated as a user and not as an ad.
                                if (TextUtils.isEmpty(response1.url)) {
                                    entities.add(HomeUserEntity(0, response1))
                                } else {
                                    // This when has no else branch, so an ad item whose adType is
                                    // neither INDEX_PIC nor INDEX_ICON is dropped from the page.
                                    when (response1.adType) {
                                        ADType.INDEX_PIC -> {
                                            val iconResponse: AdIconResponse = AdIconResponse()
                                            iconResponse.contentPic = response1.contentPic
                                            iconResponse.browserType = response1.browserType
                                            iconResponse.url = response1.url
                                            entities.add(HomeUserEntity(2, iconResponse))
                                        }
                                        ADType.INDEX_ICON -> {
                                            // The icon ad reuses the user fields: name becomes
                                            // title and momentSlogan becomes content, wrapped as
                                            // type 3.
                                            val adResponse: HomeAdUserResponse = HomeAdUserResponse()
                                            adResponse.avatar = response1.avatar
                                            adResponse.content = response1.momentSlogan
                                            adResponse.title = response1.name
                                            adResponse.url = response1.url
                                            adResponse.browserType = response1.browserType
                                            entities.add(HomeUserEntity(3, adResponse))
                                        }
                                    }
                                }
                            }
                        }
                    } else if (uiFindVer == 2) {
                        // With uiFindVer 2, each user is copied field by field into a
                        // HomeUserResponseV2 of type 1; any field not copied here keeps that
                        // class's default value.
                        val list = response.data
                        if (list != null) {
                            for (response1 in list) {
                                if (TextUtils.isEmpty(response1.url)) {
                                    val response2 = HomeUserResponseV2()
                                    response2.id = response1.id
                                    response2.avatar = response1.avatar
                                    response2.age = response1.age
                                    response2.name = response1.name
                                    response2.location = response1.location
                                    response2.momentSlogan = response1.momentSlogan
                                    response2.isVip = response1.isVip
                                    response2.isVerified = response1.isVerified
                                    response2.photoCnt = response1.photoCnt
                                    response2.videoCnt = response1.videoCnt
                                    response2.voiceCnt = response1.voiceCnt
                                    // The server's greet state is copied so it shows on load;
                                    // GreetSuccessEvent later sets isGreet on this copy, which is
                                    // the object the adapter holds.
                                    response2.isGreet = response1.isGreet
                                    response2.distanceAndTime = response1.distanceAndTime
                                    entities.add(HomeUserEntity(1, response2))
                                } else {
                                    when (response1.adType) {
                                        ADType.INDEX_PIC -> {
                                            val iconResponse: AdIconResponse = AdIconResponse()
                                            iconResponse.contentPic = response1.contentPic
                                            iconResponse.browserType = response1.browserType
                                            iconResponse.url = response1.url
                                            entities.add(HomeUserEntity(2, iconResponse))
                                        }
                                        ADType.INDEX_ICON -> {
                                            val adResponse: HomeAdUserResponse = HomeAdUserResponse()
                                            adResponse.avatar = response1.avatar
                                            adResponse.content = response1.momentSlogan
                                            adResponse.title = response1.name
                                            adResponse.url = response1.url
                                            adResponse.browserType = response1.browserType
                                            entities.add(HomeUserEntity(3, adResponse))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A load-more page is appended; whether more pages are requested is decided in
                    // showData from the page size.
                    showData(false, entities)
                } else {
                    // The refresh path maps items exactly like the load-more path above.
                    val entities: MutableList<HomeUserEntity> = ArrayList()
                    val uiFindVer = LoginStore.loadLoginInfo().uiFindVer
                    if (uiFindVer == 1) {
                        val list = response.data
                        if (list != null) {
                            for (response1 in list) {
                                if (TextUtils.isEmpty(response1.url)) {
                                    entities.add(HomeUserEntity(0, response1))
                                } else {
                                    when (response1.adType) {
                                        ADType.INDEX_PIC -> {
                                            val iconResponse: AdIconResponse = AdIconResponse()
                                            iconResponse.contentPic = response1.contentPic
                                            iconResponse.browserType = response1.browserType
                                            iconResponse.url = response1.url
                                            entities.add(HomeUserEntity(2, iconResponse))
                                        }
                                        ADType.INDEX_ICON -> {
                                            val adResponse: HomeAdUserResponse = HomeAdUserResponse()
                                            adResponse.avatar = response1.avatar
                                            adResponse.content = response1.momentSlogan
                                            adResponse.title = response1.name
                                            adResponse.url = response1.url
                                            adResponse.browserType = response1.browserType
                                            entities.add(HomeUserEntity(3, adResponse))
                                        }
                                    }
                                }
                            }
                        }
                    } else if (uiFindVer == 2) {
                        val list = response.data
                        if (list != null) {
                            for (response1 in list) {
                                if (TextUtils.isEmpty(response1.url)) {
                                    val response2 = HomeUserResponseV2()
                                    response2.id = response1.id
                                    response2.avatar = response1.avatar
                                    response2.age = response1.age
                                    response2.name = response1.name
                                    response2.location = response1.location
                                    response2.momentSlogan = response1.momentSlogan
                                    response2.isVip = response1.isVip
                                    response2.isVerified = response1.isVerified
                                    response2.photoCnt = response1.photoCnt
                                    response2.videoCnt = response1.videoCnt
                                    response2.voiceCnt = response1.voiceCnt
                                    response2.isGreet = response1.isGreet
                                    response2.distanceAndTime = response1.distanceAndTime
                                    entities.add(HomeUserEntity(1, response2))
                                } else {
                                    when (response1.adType) {
                                        ADType.INDEX_PIC -> {
                                            val iconResponse: AdIconResponse = AdIconResponse()
                                            iconResponse.contentPic = response1.contentPic
                                            iconResponse.browserType = response1.browserType
                                            iconResponse.url = response1.url
                                            entities.add(HomeUserEntity(2, iconResponse))
                                        }
                                        ADType.INDEX_ICON -> {
                                            val adResponse: HomeAdUserResponse = HomeAdUserResponse()
                                            adResponse.avatar = response1.avatar
                                            adResponse.content = response1.momentSlogan
                                            adResponse.title = response1.name
                                            adResponse.url = response1.url
                                            adResponse.browserType = response1.browserType
                                            entities.add(HomeUserEntity(3, adResponse))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The whole list is replaced, then the spinner is stopped and load-more is
                    // turned back on, which undoes the disabling done at the start of loadData.
                    showData(true, entities)
                    mSwipeRefresh.isRefreshing = false
                    mAdapter.setEnableLoadMore(true)
                }
            }

            // The refresh indicator is cleared when the stream completes, which covers load-more
            // responses too, since those do not clear it in onNext.
            override fun onCompleted() {
                super.onCompleted()
                mSwipeRefresh.isRefreshing = false
            }
        }))
    }

    /**
     * A refresh replaces the data even when the page is empty, which leaves the adapter's empty
     * view showing; a load-more appends only a non-empty page. A page shorter than PAGE_SIZE ends
     * paging through loadMoreEnd, with refresh passed as its argument; a full page calls
     * loadMoreComplete so the next scroll to the end asks for another page.
     */
    protected fun showData(refresh: Boolean, baseEntities: List<HomeUserEntity>?) {
        // A null list throws NullPointerException here; both calls in loadData pass a freshly
        // built, non-null list.
        val size = baseEntities!!.size
        if (refresh) {
            mAdapter.setNewData(baseEntities)
        } else {
            if (size > 0) {
                mAdapter.addData(baseEntities)
            }
        }
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(refresh)
            if (baseEntities.isNotEmpty()) {
                mCurrentPage
            }
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    companion object
}
