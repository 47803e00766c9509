/*
 * Lists users linked to gifts, showing avatar, name, VIP and verified badges, count and formatted
 * time, and opens that user's detail screen when a row is tapped.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.response.GiftUserResponse
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.util.DateFormatter
import xy.yj.appchina.R

class GiftAdapter(dataSource: MutableList<GiftUserResponse>) : BaseQuickAdapter<GiftUserResponse, BaseViewHolder>(R.layout.dt, dataSource) {

    override fun convert(helper: BaseViewHolder, item: GiftUserResponse) {
        val img = helper.getView<ImageView>(R.id.jy)
        val avatar = item.avatar
        if (avatar != null) {
            ImageLoader.loadRoundImage(img, avatar, 4)
        }

        helper.setText(R.id.a04, item.name)
        // setGone shows the view when the flag is true and hides it otherwise, so each badge
        // appears only for matching users.
        helper.setGone(R.id.mh, item.isVip)
        helper.setGone(R.id.mc, item.isVerified)

        // Adding the count to an empty string turns it into text for setText.
        helper.setText(R.id.yv, "" + item.cnt)
        helper.setText(R.id.a17, DateFormatter.formatDate(item.timestamp))

        // Tapping anywhere on the row opens the detail screen for item.id.
        helper.itemView.setOnClickListener {
            UserDetailActivity.Launcher.start(mContext, item.id, false)
        }
    }
}
