/*
 * Pairs an optional Serializable payload with an LBSSelectItemType, so a multi-type adapter can
 * choose a layout; the enum's ordinal serves as the view type.
 */
package com.evnovo.abroad.ui.other

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class LBSSelectItem: MultiItemEntity{
    /**
     * The one-argument form leaves item null.
     */
    constructor(itemType: LBSSelectItemType):this(itemType,null)
    constructor(itemType: LBSSelectItemType,item:Serializable?){
        this.itemType = itemType
        this.item = item
    }
    private val itemType:LBSSelectItemType
    var item:Serializable? = null

    override fun getItemType(): Int {
        return itemType.ordinal
    }

}
