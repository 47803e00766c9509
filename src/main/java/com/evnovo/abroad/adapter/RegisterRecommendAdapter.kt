/*
 * Binds recommended circles during registration as full-width cards with a cover, the owner's
 * circular avatar, a name, an intro, a VIP badge and a role-based verified badge. The card size is
 * computed once, when the adapter is built, from the screen size. It is then applied on every bind
 * to both the cover image and its container.
 */
package com.evnovo.abroad.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.response.RegisterRecommendResponse
import xy.yj.appchina.R

/**
 * 注册-推荐圈子
 *
 */
class RegisterRecommendAdapter(context: Context, dataSource: MutableList<RegisterRecommendResponse>) : BaseQuickAdapter<RegisterRecommendResponse,BaseViewHolder>( R.layout.eo,dataSource) {

    private val itemWidth : Int
    private val itemHeight : Float

    init {
        itemWidth = com.util.display.DisplayUtils.getScreenWidth(context)
        // Height is half of what remains after subtracting 161dp from the screen height. For
        // example, if the screen is 1920px and 161dp converts to 483px, this gives (1920 - 483) /
        // 2 = 718.5, which becomes 718 when applied.
        itemHeight = (context.resources.displayMetrics.heightPixels.toFloat() - com.evnovo.abroad.util.DisplayUtils.dpToPx(context,161f))/2f
    }

    override fun convert(helper: BaseViewHolder, item: RegisterRecommendResponse) {
        val momentImageView = helper.getView<ImageView>(R.id.kg)
        var layoutParams = momentImageView.layoutParams
        layoutParams.width    =  itemWidth
        layoutParams.height = itemHeight.toInt()
        //给item设置实际尺寸
        momentImageView.layoutParams = layoutParams

        // This reads back the same LayoutParams object that was just set on the image, so the
        // container and the image share one instance with the same size.
        layoutParams = momentImageView.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight.toInt()
        helper.getView<RelativeLayout>(R.id.bz).layoutParams = layoutParams

        //加载圈子封面
        item?.cover?.key?.let {
            ImageLoader.loadImage(momentImageView, it)
        }

        //加载用户头像
        item?.avatar?.key?.let {
            val userHeaderImageView = helper.getView<ImageView>(R.id.jy)
            ImageLoader.loadCircleImage(userHeaderImageView, it)
        }

        //加载圈子名称
        helper.setText(R.id.a01,item?.momentName)

        //设置圈子简介
        helper.setText(R.id.a00,item?.momentInfo)

        // mh is visible only for VIP circles, and mc only for verified ones.
        helper.setGone(R.id.mh,item.isVip)

        val verifiedImage = helper.getView<ImageView>(R.id.mc)
        helper.setGone(R.id.mc,item.isVerified)
        if (item.isVerified) {
            // Roles other than BABY and DADDY leave the badge's existing background unchanged.
            when (item?.role) {
                Role.BABY -> {
                    verifiedImage.setBackgroundResource(R.mipmap.i8)
                }

                Role.DADDY -> {
                    verifiedImage.setBackgroundResource(R.mipmap.df)
                }

                else -> {
                }
            }
        }
    }
}
