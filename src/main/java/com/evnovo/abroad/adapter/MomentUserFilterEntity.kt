package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 动态列表多类型 item
 */
class MomentUserFilterEntity(var type: Int, var item: Serializable) : MultiItemEntity {
    /**
     * One of the view types registered by MomentUserAdapterV2; item is a MomentUserFilterResponse.
     */
    override fun getItemType(): Int {
        return type
    }
}
