/*
 * Loads one page at a time of the users in the LIKEME category into the inherited adapter. A
 * refresh restarts at page 0 and replaces the list, while load-more appends the next page. The
 * request, page counter, adapter and refresh spinner are all shared with ILikeFragment.
 */
package com.evnovo.abroad.ui.message

import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.LikeEnum
import com.evnovo.abroad.sdk.response.LikeUserResponse

class LikeListFragment : ILikeFragment() {
	/**加载点赞列表*/
	override fun loadLikes(refresh: Boolean) {
		request.cate = LikeEnum.LIKEME
		if (refresh) {
			mCurrentPage = 0
			mAdapter.setEnableLoadMore(false)
		}
		// The page sent is the counter's value before the increment, so a refresh asks for page 0
		// and leaves the counter at 1 for the next load-more.
		request.pageNumber = mCurrentPage
		mCurrentPage++
		Api.get.listLike(request)
				.compose(RxSchedulers.ioMainApiObservable(mDisposable))
				.doOnError {
					if (!refresh) {
						// The failed page is requested again by the next load-more.
						mCurrentPage--
						mAdapter.loadMoreFail()
					}
				}
				.subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
					override fun onNext(response: Any) {
						val list = response as List<LikeUserResponse>?
						if (!refresh) {
							if (mCurrentPage == 0) {
								mCurrentPage = 1
							}
							showLikes(false, list)
						} else {
							showLikes(true, list)
							mSwipeRefresh.isRefreshing = false
							// Load-more was turned off when this refresh started and is turned
							// back on only after it succeeds.
							mAdapter.setEnableLoadMore(true)
						}
					}

					override fun onCompleted() {
						super.onCompleted()
						mSwipeRefresh.isRefreshing = false
					}
				}))
	}

	companion object {
	}

}
