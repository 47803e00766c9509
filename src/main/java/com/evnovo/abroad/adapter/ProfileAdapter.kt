/*
 * Renders each CellItem of a profile menu as one row and turns a tap on the row into navigation
 * chosen by the item's category. A row shows its title and icon, plus either the tel text or a
 * substitute view, never both. Coin, feature and ranking rows open their screens through those
 * screens' own start helpers, and the remaining categories build a plain Intent.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.App
import com.evnovo.abroad.sdk.common.CellEnum
import com.evnovo.abroad.sdk.common.CellItem
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.ui.me.DatingHistoryActivity
import com.evnovo.abroad.ui.me.FAQFeedBackActivity
import com.evnovo.abroad.ui.me.FeaturedActivity
import com.evnovo.abroad.ui.me.MomentActivity
import com.evnovo.abroad.ui.me.RankActivity
import com.evnovo.abroad.ui.me.SettingsActivity
import com.evnovo.abroad.ui.other.GetCoinsActivity
import xy.yj.appchina.R

class ProfileAdapter : BaseQuickAdapter<CellItem, BaseViewHolder> {

    constructor(dataSource: MutableList<CellItem>) : super(R.layout.fp, dataSource)

    override fun convert(helper: BaseViewHolder, item: CellItem) {
        helper.setText(R.id.a18, item.title)
        helper.setText(R.id.a14, item.tel)
        // setGone takes a visibility flag here: jx shows only when tel is empty and a14 only when
        // it has text, so exactly one of the pair is visible for each item.
        helper.setGone(R.id.jx, TextUtils.isEmpty(item.tel))
        helper.setGone(R.id.a14, !TextUtils.isEmpty(item.tel))
        helper.setImageResource(R.id.ky, item.icon)
        // h_ stays visible for every holder whose adapter position differs from data.size.
        helper.setGone(R.id.h_, helper.adapterPosition != data.size)
        helper.itemView.setOnClickListener {
            when(item.category) {
                CellEnum.COIN -> GetCoinsActivity.start(mContext, PayEntry.USER_CENTER)
                CellEnum.MOMENT -> mContext.startActivity(Intent(mContext,MomentActivity::class.java))
                CellEnum.DATING -> mContext.startActivity(Intent(mContext,DatingHistoryActivity::class.java))
                CellEnum.FEATURE -> FeaturedActivity.LAUNCHER.start(mContext)
                // The ranking screen is opened with the role read from the app-wide cache at tap
                // time, not at bind time.
                CellEnum.RANKING -> RankActivity.start(mContext, App.instance.getCache().role,false)
                CellEnum.FEEDBACK -> mContext.startActivity(Intent(mContext,FAQFeedBackActivity::class.java))
                CellEnum.SETTING -> mContext.startActivity(Intent(mContext,SettingsActivity::class.java))
                else -> {
                }
            }
        }
    }

}
