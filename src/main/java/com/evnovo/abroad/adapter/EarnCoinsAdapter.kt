/*
 * Binds earn-coins task responses to rows of one layout, but convert sets nothing from the item,
 * so each row shows its layout as inflated.
 */
package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.sdk.response.EarnCoinsTaskResponse
import xy.yj.appchina.R

class EarnCoinsAdapter(dataSource: MutableList<EarnCoinsTaskResponse>) : BaseQuickAdapter<EarnCoinsTaskResponse, BaseViewHolder>(R.layout.dr, dataSource) {

    override fun convert(helper: BaseViewHolder, item: EarnCoinsTaskResponse) {

    }
}
