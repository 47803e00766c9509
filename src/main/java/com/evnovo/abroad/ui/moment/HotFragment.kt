/*
 * Shows the paged HOT moments list with pull-to-refresh and load-more, and both of those paths go
 * through loadData. loadData requests one page with the shared filterRequest and wraps each result
 * as entity type 0 or 1. updateList then either replaces the adapter data or appends to it.
 * loadSeq numbers each refresh so that responses from an older generation are dropped. A scroll
 * listener posts MomentScrollEvent only when the list leaves or returns to the top, and the
 * @Subscribe handlers update the permission flag and the praise and comment counts of rows already
 * shown.
 */
package com.evnovo.abroad.ui.moment

import android.support.annotation.Keep
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.MomentUserAdapterV2
import com.evnovo.abroad.adapter.MomentUserFilterEntity
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.LBSPermissionsDeniedEvent
import com.evnovo.abroad.event.MomentFilterEvent
import com.evnovo.abroad.event.MomentScrollEvent
import com.evnovo.abroad.event.MomentUserFilterChangeEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.MomentUserCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.MomentWithFilterRequest
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse

import xy.yj.appchina.R

/**动态热门界面*/
open class HotFragment : BaseFragment() {
	@BindView(R.id.tu)
	lateinit var mSwipeRefresh: SwipeRefreshLayout
	@BindView(R.id.s8)
	lateinit var mRecyclerView: RecyclerView
	lateinit protected var adapter: MomentUserAdapterV2//动态数据
	private lateinit var layoutManager: LinearLayoutManager
	/**
	 * Set only by LBSPermissionsDeniedEvent; while it is true, loadData clears the list and sends
	 * no request.
	 */
	private var lbsDenied = false//是否拒绝了LBS位置权限
	/**
	 * Holds the last state posted, so MomentScrollEvent goes out only on a change and not on every
	 * scroll frame.
	 */
	private var atTop = true//是否滚动到最顶端了
	/**
	 * Raised by each refresh; every request keeps the value it started with. Example: a load-more
	 * takes 3, a refresh raises it to 4, and the load-more's result or error is then ignored.
	 */
	private var loadSeq = 0

	private var filterList: MutableList<MomentUserFilterEntity> = ArrayList()//筛选结果List
	/**筛选条件，初始化一个默认筛选条件*/
	private var filterRequest = MomentWithFilterRequest()

	override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
		return inflater.inflate(R.layout.cu, container, false)
	}

	override fun onInitViews(rootView: View?) {
		super.onInitViews(rootView)
		mSwipeRefresh.setColorSchemeResources(R.color.gc, R.color.gc)// 设置下拉刷新进度条的颜色
		adapter = MomentUserAdapterV2(mDisposable, MomentUserCategory.HOT, filterList)
		layoutManager = LinearLayoutManager(context)
		layoutManager.orientation = LinearLayoutManager.VERTICAL
		mRecyclerView.layoutManager = layoutManager
		mRecyclerView.adapter = adapter
		adapter.bindToRecyclerView(mRecyclerView)
		val emptyView = View.inflate(mContext, R.layout.f_, null)
		(emptyView.findViewById(R.id.y8) as TextView).setText(R.string.ho)//没有数据的时候加个提示
		adapter.setEmptyView(emptyView)
		adapter.setOnLoadMoreListener(LoadMoreListener(this), mRecyclerView)//上拉加载更多
		mSwipeRefresh.setOnRefreshListener(RefreshListener(this))
	}

	override fun onRegisterListeners() {
		super.onRegisterListeners()
		mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				val indexTop = layoutManager.findFirstVisibleItemPosition()
				if (isAnimating) {//动画过程中屏蔽
					return
				}
				if (indexTop == 0) {//如果recyclerView滚动到顶端
					if (!atTop) {
						atTop = true
						RxBus.get().post(MomentScrollEvent(false))
					}
				} else {
					// A single scroll step must pass 25 in either direction to flip the state, so
					// small jitter does not toggle it; showing item 0 always counts as the top.
					if (dy > 25 && atTop) {
						atTop = false//标识当前滚动位置不是顶点了
						RxBus.get().post(MomentScrollEvent(true))
					}
					if (dy < -25 && !atTop) {
						atTop = true//标识当前滚动位置是顶点了
						RxBus.get().post(MomentScrollEvent(false))
					}
				}
			}
		})
	}

	/**
	 * Applies the new filter, empties the visible list at once, reloads from page 0 and scrolls
	 * back to the top.
	 */
	fun applyFilter(event: MomentFilterEvent) {
		filterRequest.refresh(event)
		adapter.getData().clear()
		adapter.notifyDataSetChanged()
		loadData(true)
		mRecyclerView.smoothScrollToPosition(0)
	}

	@Keep
	@Subscribe
	open fun onEvent(event: LBSPermissionsDeniedEvent) {
		lbsDenied = event.flag
	}

	/**更新点赞、评论数*/
	@Keep
	@Subscribe
	open fun onEvent(event: MomentUserFilterChangeEvent) {
		// Every row with a matching id is updated and marked praised; the comment count changes
		// only when the event carries one.
		if (event.cate == MomentUserCategory.HOT) {
			for ((i, item) in adapter.getData().withIndex()) {
				if (event.id.contentEquals((item.item as MomentUserFilterResponse).id)) {//发现这条数据
					(item.item as MomentUserFilterResponse).praiseCnt = event.praiseCnt
					(item.item as MomentUserFilterResponse).hasPraise = true
					event.cmtCnt?.let { (item.item as MomentUserFilterResponse).cmtCnt = it }
					adapter.notifyItemChanged(i)
				}
			}
		}
	}

	override fun onRequestNetWork() {
		super.onRequestNetWork()
		loadData(true)
	}

	/**动态热门*/
	protected fun loadData(refresh: Boolean) {
		// Stops both the spinner and the load-more footer, so neither is left running when no
		// request is made.
		if (lbsDenied) {
			adapter.getData().clear()
			adapter.notifyDataSetChanged()
			mSwipeRefresh.isRefreshing = false
			adapter.loadMoreComplete()
			return
		}
		filterRequest.cate = MomentUserCategory.HOT
		if (refresh) {
			mCurrentPage = 0
			loadSeq++
			adapter.setEnableLoadMore(false)
		}
		// The generation this request belongs to; both callbacks compare it against loadSeq.
		val seq = loadSeq
		filterRequest.pageNumber = mCurrentPage
		// Page numbers are sent before the increment: a refresh sends 0 and leaves 1 for the
		// following load-more.
		mCurrentPage++
		Api.get.listMomentWithFilter(filterRequest)
				.compose(RxSchedulers.ioMainApiObservable(mDisposable))
				.doOnError {
					// Errors from a refresh or from a stale request leave the page counter and the
					// footer untouched.
					if (!refresh && seq == loadSeq) {
						// The failed page is requested again by the next load-more.
						mCurrentPage--
						adapter.loadMoreFail()
					}
				}
				.subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
					override fun onNext(response: Any) {
						// A refresh started after this request, so its page would land in the
						// wrong list.
						if (seq != loadSeq) {
							return
						}
						val list = response as List<MomentUserFilterResponse>
						if (!refresh) {
							if (mCurrentPage == 0) {
								mCurrentPage = 1
							}
							val entitys = ArrayList<MomentUserFilterEntity>()
							for (userFilterResponse in list) {
								//没有url的为类型0，有url的为类型1
								if (TextUtils.isEmpty(userFilterResponse.url)) {
									entitys.add(MomentUserFilterEntity(0, userFilterResponse))
								} else {
									entitys.add(MomentUserFilterEntity(1, userFilterResponse))
								}
							}
							updateList(false, entitys)
						} else {
							val entitys = ArrayList<MomentUserFilterEntity>()
							for (userFilterResponse in list) {
								if (TextUtils.isEmpty(userFilterResponse.url)) {
									entitys.add(MomentUserFilterEntity(0, userFilterResponse))
								} else {
									entitys.add(MomentUserFilterEntity(1, userFilterResponse))
								}
							}
							// Load-more was turned off when this refresh began and is turned back
							// on here after a success.
							updateList(refresh, entitys)
							mSwipeRefresh.isRefreshing = false
							adapter.setEnableLoadMore(true)
						}
					}

					override fun onCompleted() {
						super.onCompleted()
						mSwipeRefresh.isRefreshing = false
					}
				}))
	}

	/**
	 * A refresh replaces the data even with an empty page, which lets the empty view show; a
	 * load-more appends only a non-empty page. A page shorter than PAGE_SIZE ends load-more, and
	 * passing refresh hides the end footer after a short first page. The list must be non-null,
	 * since the !! on the next line throws otherwise.
	 */
	protected fun updateList(refresh: Boolean, momentUserList: List<MomentUserFilterEntity>?) {
		val pageSize = momentUserList!!.size
		if (refresh) {
			adapter.setNewData(momentUserList)
		} else if (pageSize > 0) {
			adapter.addData(momentUserList)
		}
		if (pageSize < PAGE_SIZE) {//不足一页
			adapter.loadMoreEnd(refresh)//没有更多数据了
			if (momentUserList.isNotEmpty()) {
				mCurrentPage
			}
		} else {
			adapter.loadMoreComplete()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {

	}
	/**上拉加载更多监听*/
	private class LoadMoreListener internal constructor(private val fragment: HotFragment) : BaseQuickAdapter.RequestLoadMoreListener {

		override fun onLoadMoreRequested() {
			fragment.loadData(false)
		}
	}

	/**下拉刷新监听*/
	private class RefreshListener internal constructor(private val fragment: HotFragment) : SwipeRefreshLayout.OnRefreshListener {

		/**
		 * A pull-down restarts from page 0 and starts a new generation, so any load-more still in
		 * flight is ignored.
		 */
		override fun onRefresh() {
			fragment.loadData(true)
		}
	}
}
