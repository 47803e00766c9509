/*
 * Renders a theme detail list with two row kinds through one multi-item adapter: a header showing
 * a background image and description, and theme cards. convert branches on each entity's type and
 * casts its item to the matching model. Theme cards get a nested horizontal row of interested
 * users' avatars, a tap that opens the cell detail screen, and an interest toggle. The toggle
 * calls the API under the shared CompositeDisposable, writes the returned state into the cached
 * model and redraws only that row.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.RecommendTheme
import com.evnovo.abroad.sdk.model.SimpleUser
import com.evnovo.abroad.ui.dating.DatingThemeCellDetailActivity
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * mDisposable gathers the interest-toggle subscriptions so their owner can dispose them together.
 */
class DatingThemeDetailAdapter(val mDisposable: CompositeDisposable, dataSource: MutableList<ThemeDetailEntity>) : BaseMultiItemQuickAdapter<ThemeDetailEntity, BaseViewHolder>(dataSource) {

    /**
     * These type keys must match ThemeDetailEntity.type values: 0 picks the header layout and 1
     * the theme card layout.
     */
    init {

        // header layout, referenced by its resource id
        addItemType(0, 2131427490)

        addItemType(1, R.layout.dn)
    }

    override fun convert(helper: BaseViewHolder, item: ThemeDetailEntity) {
        when (item.type) {
            0 -> {
                // The cast holds only if every type 0 entity carries a DatingThemeDetailHeader;
                // any other item throws ClassCastException.
                val header = item.item as DatingThemeDetailHeader

                val image = helper.getView<ImageView>(R.id.m8)
                helper.setText(R.id.a15, header.description)

                val bgImg = header.bgImg
                // A null URL skips image loading altogether.
                if (bgImg != null) {
                    ImageLoader.loadImage(image, bgImg)
                }
            }

            1 -> {
                val recommendTheme = item.item as RecommendTheme
                bindWidget(helper, recommendTheme)
            }
        }
    }


    private fun bindWidget(helper: BaseViewHolder, item: RecommendTheme) {
        val img = helper.getView<ImageView>(R.id.kg)
        val interest = helper.getView<ImageView>(R.id.ki)
        val likeList = helper.getView<RecyclerView>(R.id.s7)

        helper.setText(R.id.xz, item.description)
        // A missing count is shown as "0".
        helper.setText(R.id.zj, (item.interestCount ?: 0).toString())
        helper.setText(R.id.a18, item.title)
        // Only an explicit true selects the icon, while null and false both leave it unselected.
        interest.isSelected = item.meInterest == true

        val bgImg = item.bgImg
        if (bgImg != null) {
            ImageLoader.loadRoundImage(img, bgImg, 3)
        }


        // Registering the interest icon routes its taps to onItemChildClickListener instead of the
        // row click.
        helper.addOnClickListener(R.id.ki)

        ViewHelper.setHorizontalLayout(likeList)
        // Each bind builds a new nested adapter over this theme's interestUsers, so the avatar row
        // follows the current model.
        likeList.adapter = object : BaseQuickAdapter<SimpleUser, BaseViewHolder>(R.layout.dp, item.interestUsers) {
            override fun convert(helper: BaseViewHolder, item: SimpleUser) {
                val simpleImg = helper.getView<ImageView>(R.id.mb)
                val avatar = item.avatar
                if (avatar != null) {
                    ImageLoader.loadCircleImage(simpleImg, avatar)
                }
            }

        }

        // The entity is looked up by position in mData. The cast to RecommendTheme relies on only
        // card layouts registering this child view.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ki -> {
                    val entity = mData[position]
                    val recommendTheme = entity.item as RecommendTheme
                    // A null theme id sends no request.
                    recommendTheme.id.let {
                        it?.let { id -> datingInterestOrNot(id, entity, position) }
                    }
                }
            }
        }

        // Opening the detail screen needs both id and title, and if either is null the tap does
        // nothing.
        helper.itemView.setDebouncedClickListener {
            item.id?.let { id ->
                item.title?.let { title ->
                    val intent = Intent(mContext, DatingThemeCellDetailActivity::class.java)
                    intent.putExtra("id", id)
                    intent.putExtra("title", title)
                    mContext.startActivity(intent)
                }
            }
        }
    }


    /**
     * The server's Boolean reply becomes the new interest state. It is written straight into the
     * entity passed in, and the redraw uses the position captured at tap time.
     */
    private fun datingInterestOrNot(themeId: String, entity: ThemeDetailEntity, position: Int) {
        Api.get
                .datingInterestOrNot(themeId)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        val item = entity.item as RecommendTheme

                        item.meInterest = response
                        // convert runs again for this row only, so the icon's selected state
                        // follows the updated meInterest.
                        notifyItemChanged(position)
                    }
                }))
    }
}
