/*
 * Renders a theme detail list of four row kinds. Each DatingThemeCellDetailEntity type picks both
 * the layout registered in init and the bind method chosen in convert. Type 0 is a header holding
 * a DatingThemeCellDetailHeader: background image, title, interest count and a horizontal strip of
 * interested users' avatars. Types 1 and 2 hold a String shown as description text or loaded as an
 * image. Type 3 holds a String but binds nothing from it.
 */
package com.evnovo.abroad.adapter

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.setHorizontalLayout
import com.evnovo.abroad.sdk.model.SimpleUser
import xy.yj.appchina.R

class DatingThemeCellDetailAdapter(dataSource: MutableList<DatingThemeCellDetailEntity>) : BaseMultiItemQuickAdapter<DatingThemeCellDetailEntity, BaseViewHolder>(dataSource) {
    /**
     * These type numbers must match the entity type values and the when branches in convert; an
     * unregistered type has no layout here.
     */
    init {
        addItemType(0, R.layout.dl)
        addItemType(1, R.layout.dk)
        addItemType(2, R.layout.dm)
        addItemType(3, R.layout.dj)

    }

    override fun convert(helper: BaseViewHolder, item: DatingThemeCellDetailEntity) {
        when (helper.itemViewType) {
            0 -> bindHeaderWidget(helper,item)
            // The casts assume types 1 to 3 carry a String; any other Serializable throws
            // ClassCastException.
            1 -> bindItemDesc(helper,item.item as String)
            2 -> bindItemPic(helper,item.item as String)
            3 -> bindItemSubmit(helper,item.item as String)
        }
    }

    private fun bindItemSubmit(helper: BaseViewHolder, item: String) {

    }

    private fun bindItemPic(helper: BaseViewHolder, item: String) {
        val iv:ImageView = helper.getView(R.id.k3)
        ImageLoader.loadImage(iv,item)
    }

    private fun bindItemDesc(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.xz,item)
    }

    private fun bindHeaderWidget(helper: BaseViewHolder, itemData: DatingThemeCellDetailEntity){
        val item = itemData.item as DatingThemeCellDetailHeader
        val iv:ImageView = helper.getView(R.id.k0)
        val rv:RecyclerView = helper.getView(R.id.s6)
        rv.setHorizontalLayout()
        // A new inner adapter is created on every bind of the header row.
        rv.adapter = object :BaseQuickAdapter<SimpleUser,BaseViewHolder>(R.layout.df,item.interestUsers){
            override fun convert(helper: BaseViewHolder, item: SimpleUser) {
                val avatar:ImageView = helper.getView(R.id.mb)
                item.avatar?.let { ImageLoader.loadCircleImage(avatar,it) }
            }

        }
        item.bgUrl?.let { ImageLoader.loadImage(iv,it) }
        helper.setText(R.id.a18,item.title)
        // A null count is shown as "0".
        helper.setText(R.id.a1t,("${item.interestCount ?: 0}"))



    }


}
