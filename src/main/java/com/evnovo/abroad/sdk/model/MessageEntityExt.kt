/*
 * Copies a MessageEntity into a subclass that adds a flag for showing the timestamp, which
 * defaults to true.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.entity.MessageEntity

/**
 * 通用的消息体
 */
class MessageEntityExt(
        data: MessageEntity
) : MessageEntity() {
    var isShowTimeStamp = true         //是否显示该条的时间戳

    /**
     * Only these ten fields are copied from data, and only once, during construction.
     */
    init {
        id = data.id
        seq = data.seq
        uid = data.uid
        avatar = data.avatar
        type = data.type
        own = data.own
        content = data.content
        sendTime = data.sendTime
        sid = data.sid
        isAdmin = data.isAdmin
    }
}
