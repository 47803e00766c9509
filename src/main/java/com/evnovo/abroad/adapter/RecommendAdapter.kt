/*
 * Binds recommended users into rows of a name and a circular avatar, and each row opens that
 * user's detail screen. When the given LoginResponse has isFeatured false, the row at the last
 * data position becomes a fixed prompt that opens the featured screen, so that row's own user is
 * not shown.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.response.HomeUserRecmtResponse
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.me.FeaturedActivity
import com.evnovo.abroad.ui.me.UserDetailActivity
import xy.yj.appchina.R

class RecommendAdapter  : BaseQuickAdapter<HomeUserRecmtResponse, BaseViewHolder>{
    val cache: LoginResponse

    constructor(cache: LoginResponse, dataSource: MutableList<HomeUserRecmtResponse>) : super(R.layout.ep, dataSource) {
        this.cache = cache
    }

    override fun convert(helper: BaseViewHolder, item: HomeUserRecmtResponse) {
        val img = helper.getView<ImageView>(R.id.jy)
        val title = helper.getView<TextView>(R.id.a04)

        // The flag is read on every bind, so a later change to isFeatured affects only rows bound
        // after it.
        if (!cache.isFeatured) {
            // With five items, position 4 shows the fixed string and mipmap instead of the fifth
            // user's data.
            if (helper.adapterPosition == mData.size - 1) {
                title.setText(R.string.i6)

                img.setImageResource(R.mipmap.bz)

                helper.itemView.setOnClickListener {
                    FeaturedActivity.LAUNCHER.start(mContext)
                }
            } else {
                title.setText(item?.name)

                // A null avatar skips loading and leaves the image view as it was.
                item?.avatar?.let {
                    ImageLoader.loadCircleImage(img, it)
                }

                helper.itemView.setOnClickListener {
                    // The featured branch below binds every row this same way, including the last
                    // one.
                    UserDetailActivity.start(mContext, item.id,false)
                }
            }
        } else {
            title.setText(item?.name)

            item?.avatar?.let {
                ImageLoader.loadCircleImage(img, it)
            }

            helper.itemView.setOnClickListener {
                UserDetailActivity.start(mContext, item.id,false)
            }
        }
    }
}
