/*
 * Shows one theme tile per ThemeLv1Response. The image loads only when img.key is present, and the
 * hot badge is visible only for hot themes. A debounced tap opens DatingThemeDetailActivity with
 * the id under the extra key "theme_id"; a null id makes the tap do nothing.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.sdk.model.ThemeLv1Response
import com.evnovo.abroad.ui.dating.DatingThemeDetailActivity
import xy.yj.appchina.R

class DatingThemeAdapter(dataSource: MutableList<ThemeLv1Response>) : BaseQuickAdapter<ThemeLv1Response, BaseViewHolder>(R.layout.di, dataSource) {
    override fun convert(helper: BaseViewHolder, item: ThemeLv1Response) {
        val iv:ImageView = helper.getView(R.id.kg)
        val hotIv :ImageView= helper.getView(R.id.l0)
        item.img?.key?.apply { ImageLoader.loadImage(iv,this) }
        // Comparing with true treats a null hotTheme as false, so the badge is hidden when the
        // flag is missing.
        hotIv.setVisible(item.hotTheme == true)
        helper.itemView.setDebouncedClickListener {
            item.id?.apply {
                val intent = Intent(mContext, DatingThemeDetailActivity::class.java)
                intent.putExtra("theme_id", this)
                mContext.startActivity(intent)
            }
        }
    }
}
