/*
 * Shows a dating theme's description and its recommended sub-themes in one vertical list, with a
 * view that closes the screen. The theme id comes from the launch intent; when it is present,
 * onRequestNetWork fetches the theme and DetailListener hands the response to bindResponse, which
 * rewrites the themes list the adapter holds and then notifies the adapter.
 */
package com.evnovo.abroad.ui.dating

import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.adapter.DatingThemeDetailAdapter
import com.evnovo.abroad.adapter.DatingThemeDetailHeader
import com.evnovo.abroad.adapter.ThemeDetailEntity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ThemeLv2Response
import xy.yj.appchina.R
import android.view.View

class DatingThemeDetailActivity : BaseActivity() {

    @BindView(R.id.s8)
    lateinit var mRecommendRecyclerView: RecyclerView

    private val mExtraThemeId: String? by intentExtra("theme_id")

    private val themes = mutableListOf<ThemeDetailEntity>()
    private val adapter = DatingThemeDetailAdapter(mDisposable, themes)

    override fun getLayoutId(): Int {
        return R.layout.ah
    }

    @OnClick(R.id.co)
    fun click(view: View) {
        // Only the R.id.co view is handled, and it closes the activity.
        when (view.id) {
            R.id.co -> finish()
        }
    }

    override fun onInitViews() {
        ViewHelper.setVerticalLayout(mRecommendRecyclerView)
        mRecommendRecyclerView.adapter = adapter
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        mExtraThemeId?.let {
            Api.get.datingThemeLv2(it)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(DetailListener()))
        }
    }

    inner class DetailListener internal constructor() : CommonOnNextListener<ThemeLv2Response>() {

        override fun onNext(response: ThemeLv2Response) {
            bindResponse(response)
        }
    }

    private fun bindResponse(response: ThemeLv2Response) {
        // A null recommendThemes leaves the current rows untouched, header included, while an
        // empty one still yields the header row alone.
        response.recommendThemes?.let {
            themes.clear()
            // The list is one type 0 header built from the background image and description,
            // followed by a type 1 row per recommended theme, so two recommendations give three
            // rows.
            themes.add(
                ThemeDetailEntity(
                    0,
                    DatingThemeDetailHeader(response.bgImg, response.description)
                )
            )
            for (theme in it) {
                themes.add(ThemeDetailEntity(1, theme))
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
