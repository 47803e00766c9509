/*
 * Binds each ranking entry into a list row with a round avatar, a name, a count line and a rank
 * marker, and opens the user's detail screen when the row is tapped. convert runs once per row and
 * hands the count text to initCount. Ranks 1 to 3 show an image from mRankImgResources; any other
 * rank shows its number as text.
 */
package com.evnovo.abroad.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.response.RankingEntity
import com.evnovo.abroad.ui.me.UserDetailActivity
import xy.yj.appchina.R

/**
 * 魅力排行榜 adapter
 */
class GlamourAdapter(dataSource: MutableList<RankingEntity>)
    : BaseQuickAdapter<RankingEntity, BaseViewHolder>(R.layout.em, dataSource) {

    /**
     * Indexed by rank - 1, so rank 1 maps to index 0 and rank 3 to index 2; only ranks in 1..3
     * ever reach this list.
     */
    private val mRankImgResources = mutableListOf(R.mipmap.gx, R.mipmap.gy, R.mipmap.gz)

    override fun convert(helper: BaseViewHolder, item: RankingEntity) {
        ImageLoader.loadRoundImage(helper.getView(R.id.jy), item.avatar, 3)
        helper.setText(R.id.a04, item.name)
        initCount(item, helper)
        val rankImg = helper.getView<ImageView>(R.id.m3)
        val rankNum = helper.getView<TextView>(R.id.a0o)
        // Both views are set in each branch because row views are recycled. For example, rank 5
        // hides the image with INVISIBLE, which keeps its space, and shows "5" as text.
        if (item.rank in 1..3) {
            rankImg.visibility = View.VISIBLE
            rankImg.setImageResource(mRankImgResources[item.rank - 1])
            rankNum.visibility = View.GONE
        } else {
            rankImg.visibility = View.INVISIBLE
            rankNum.visibility = View.VISIBLE
            rankNum.text = item.rank.toString()
        }
        helper.itemView.setOnClickListener {
            UserDetailActivity.Launcher.start(mContext, item.id, false)
        }
    }

    /**
     * Gifts take priority over coins, so coins is ignored whenever gifts is non-null. When both
     * are null, no text is set here.
     */
    private fun initCount(item: RankingEntity, helper: BaseViewHolder) {
        if (item.gifts != null) {
            // Counts above 1 use one format string and 1 or less use the other. For example, gifts
            // = 3 formats "3" with R.string.i_, while gifts = 1 uses R.string.i7.
            if (item.gifts!! > 1) {
                helper.setText(R.id.xg, mContext.resources.getString(R.string.i_, item.gifts.toString()))
            } else {
                helper.setText(R.id.xg, mContext.resources.getString(R.string.i7, item.gifts.toString()))
            }
        } else if (item.coins != null) {
            if (item.coins!! > 1) {
                helper.setText(R.id.xg, mContext.resources.getString(R.string.gz, item.coins.toString()))
            } else {
                helper.setText(R.id.xg, mContext.resources.getString(R.string.gy, item.coins.toString()))
            }
        }
    }
}
