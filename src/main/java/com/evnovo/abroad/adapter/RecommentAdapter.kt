/*
 * Binds theme cards that show a rounded background image, a title and a selection marker. A tap on
 * a card passes the tapped theme to whoever listens on RxBus.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.model.SimpleTheme
import xy.yj.appchina.R

/**
 * 推荐主题列表，点击后通过 RxBus 发送所选主题
 */
class RecommentAdapter : BaseQuickAdapter<SimpleTheme,BaseViewHolder> {

    constructor(dataSource: MutableList<SimpleTheme>) : super(R.layout.en, dataSource)

    override fun convert(helper: BaseViewHolder, item: SimpleTheme) {
        val bgImage = helper.getView<ImageView>(R.id.kf)//背景图片
        val hookImage = helper.getView<ImageView>(R.id.m7)//选中状态

        item.bgImg?.let {
            ImageLoader.loadRoundImage(bgImage, it, 0)
        }

        // This adapter never changes selected itself, so a new selection has to be set on the
        // items and then rebound.
        hookImage.isSelected = item.selected
        helper.setText(R.id.zl,item.title)

        helper.itemView.setDebouncedClickListener {
            // The whole item object is posted, so receivers get all of its current fields.
            RxBus.get().post(item)
        }
    }
}
