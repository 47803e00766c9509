package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.response.LikeUserResponse
import com.evnovo.abroad.ui.me.UserDetailActivity
import xy.yj.appchina.R

/**
 * The users of a like list; a row opens the user's profile.
 */
class LikeAdapter(dataSource: List<LikeUserResponse>) : BaseQuickAdapter<LikeUserResponse, BaseViewHolder>(R.layout.item_like, dataSource) {

    override fun convert(helper: BaseViewHolder, item: LikeUserResponse) {
        ImageLoader.loadRoundImage(helper.getView<ImageView>(R.id.img_like_avatar), item.avatar, 4)
        helper.setText(R.id.txt_like_name, item.name)
        helper.setText(R.id.txt_like_age, item.age.toString())
        helper.setText(R.id.txt_like_occupation, item.occupation)
        // Each badge is visible when its flag is true and removed from the layout when it is false.
        helper.setGone(R.id.img_like_vip, item.isVip)
        helper.setGone(R.id.img_like_verified, item.isVerified)

        helper.itemView.setOnClickListener {
            UserDetailActivity.Launcher.start(mContext, item.id, false)
        }
    }
}
