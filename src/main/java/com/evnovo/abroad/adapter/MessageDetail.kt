package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evnovo.abroad.sdk.model.MessageEntityExt

/**
 * One row of the chat: a stored message shown as one of the [MessageDetailType] layouts.
 */
class MessageDetail(var type: Int, var item: MessageEntityExt) : MultiItemEntity {
    /**
     * The value of a MessageDetailType that MessageDetailAdapter registers.
     */
    override fun getItemType(): Int {
        return type
    }
}
