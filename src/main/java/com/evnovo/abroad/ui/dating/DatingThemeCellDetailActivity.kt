/*
 * Shows one dating theme's details as a single vertical list. The screen reads an id and a title
 * from its launch intent, sets the title and attaches the adapter when views are initialised, and
 * requests the theme detail only if the id is present. ContentListener then rebuilds the entities
 * list that the adapter was built on and notifies the adapter.
 */
package com.evnovo.abroad.ui.dating

import android.support.v7.widget.RecyclerView
import butterknife.BindView
import com.evnovo.abroad.adapter.DatingThemeCellDetailAdapter
import com.evnovo.abroad.adapter.DatingThemeCellDetailEntity
import com.evnovo.abroad.adapter.DatingThemeCellDetailHeader
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ThemeDetailResponse
import xy.yj.appchina.R

class DatingThemeCellDetailActivity : BaseActivity() {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    private val entities = mutableListOf<DatingThemeCellDetailEntity>()
    /**
     * The adapter holds this same list, so rows change by filling the list in place.
     */
    private val adapter = DatingThemeCellDetailAdapter(entities)

    private val mExtraId: String? by intentExtra("id")
    private val mExtraTitle: String? by intentExtra("title")

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // Without an id extra no request is made and the list stays empty.
        mExtraId?.let {
            Api.get.datingThemeDetail(it)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(ContentListener()))
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        mExtraTitle?.let { setTitle(it) }
        ViewHelper.setVerticalLayout(mRecyclerView)
        mRecyclerView.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.ag
    }

    inner class ContentListener internal constructor() : CommonOnNextListener<ThemeDetailResponse>() {

        override fun onNext(response: ThemeDetailResponse) {
            // Clearing first lets a repeated response replace the rows rather than append them
            // after the old trailing row.
            entities.clear()
            // header entry
            entities.add(DatingThemeCellDetailEntity(
                0,
                DatingThemeCellDetailHeader(
                    response.bgImg,
                    response.lat,
                    response.lng,
                    response.address,
                    response.title,
                    response.interestUsers,
                    response.interestCount,
                    response.meInterest ?: false
                )
            )
            )
            response.contents?.let {
                // Each content item adds a type 1 row for its text and then a type 2 row for its
                // image, skipping either one that is null; an item with both adds two rows, and an
                // item with neither adds none.
                for (content in it) {
                    content.content?.let {
                        entities.add(DatingThemeCellDetailEntity(1, it))
                    }
                    content.imgUrl?.let {
                        entities.add(DatingThemeCellDetailEntity(2, it))
                    }
                }
            }
            // trailing entry
            entities.add(DatingThemeCellDetailEntity(3, ""))
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
