/*
 * Shows a list of users as circular avatars, with each row bound only from the user's avatar.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.model.SimpleUser
import xy.yj.appchina.R

class DatingDetailApplyAdapter(dataSource: List<SimpleUser>)
    : BaseQuickAdapter<SimpleUser, BaseViewHolder>(R.layout.dc, dataSource) {

    override fun convert(helper: BaseViewHolder, item: SimpleUser) {
        val avatar = helper.getView<ImageView>(R.id.jy)

        // A null avatar skips the load, so the view is not updated for that row.
        item.avatar?.let { ImageLoader.loadCircleImage(avatar, it) }
    }
}
