/*
 * Tags a list element by type: a String becomes a hint row, anything else a profile row.
 */
package com.evnovo.abroad.ui.home

import com.chad.library.adapter.base.entity.MultiItemEntity

class TapItEntry(val item: Any) : MultiItemEntity {
    override fun getItemType(): Int = if (item is String) {
        TapItNodeType.HINT.ordinal
    } else {
        TapItNodeType.ITEM.ordinal
    }
}
