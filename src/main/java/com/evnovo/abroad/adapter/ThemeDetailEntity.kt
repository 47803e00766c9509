/*
 * Pairs a serializable item with the view type that getItemType reports to multi-type adapters.
 */
package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class ThemeDetailEntity(var type: Int, var item: Serializable) : MultiItemEntity {
	override fun getItemType(): Int {
		return type
	}
}
