/*
 * Pairs a Serializable payload with the view type that the multi-item adapter uses to pick a
 * layout.
 */
package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class DatingApplyHistoryEntity(val type: Int, val item: Serializable) : MultiItemEntity {
    override fun getItemType(): Int = type
}
