/*
 * Binds each coin package to a list row showing its coin amount, off text and price. Tapping a row
 * opens InfoDisplayActivity with that package's buyUrl and the host activity's mExtraFrom.
 */
package com.evnovo.abroad.ui.other

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.sdk.response.CoinResponse

import xy.yj.appchina.R

class GetCoinsAdapter(val activity: GetCoinsActivity, dataSource: MutableList<CoinResponse>) :
    BaseQuickAdapter<CoinResponse, BaseViewHolder>(R.layout.da, dataSource) {

    override fun convert(helper: BaseViewHolder, item: CoinResponse) {
        // R.string.ao is used as a format string, with item.coin filled in.
        helper.setText(R.id.xl, mContext.resources.getString(R.string.ao, item.coin))
        helper.setText(R.id.a0b, item.off)
        helper.setText(R.id.a0j, "" + item.price)

        // BaseViewHolder.setGone shows the view when the flag is true, so h_ appears on every row
        // except the one at the last index of data.
        helper.setGone(
            R.id.h_,
            helper.adapterPosition != data.size - 1
        )

        helper.itemView.setDebouncedClickListener {
            InfoDisplayActivity.start(
                activity,
                "购买金币",
                item.buyUrl,
                activity.mExtraFrom
            )
        }
    }
}
