/*
 * Wraps a list item together with the number the multi-type adapter uses to choose its layout.
 */
package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 首页列表多类型 item
 */
class HomeUserEntity(var type: Int, var item: Serializable) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
