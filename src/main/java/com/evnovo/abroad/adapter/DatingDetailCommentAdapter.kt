/*
 * Binds one comment row from a SimpleComment: the avatar is loaded as a circle image, then the
 * nickname, time and content are set as text.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.model.SimpleComment
import xy.yj.appchina.R

class DatingDetailCommentAdapter(dataSource: MutableList<SimpleComment>) : BaseQuickAdapter<SimpleComment, BaseViewHolder>(R.layout.dg, dataSource) {
    override fun convert(helper: BaseViewHolder, item: SimpleComment) {
        val iv :ImageView= helper.getView(R.id.jy)
        // The image load runs only when avatar is non-null; the three text fields are set either
        // way.
        item.avatar?.let { ImageLoader.loadCircleImage(iv,it) }
        helper.setText(R.id.a09,item.nickname)
        helper.setText(R.id.a16,item.time)
        helper.setText(R.id.xq,item.content)
    }
}
