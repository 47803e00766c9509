/*
 * Pairs a Serializable payload with the row type used to pick its layout.
 */
package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class DatingThemeCellDetailEntity(val type: Int, val item: Serializable) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
