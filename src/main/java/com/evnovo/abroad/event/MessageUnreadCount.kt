package com.evnovo.abroad.event

/**
 * @desc 新消息未读数量
 *
 */

class MessageUnreadCount(var total: Long)
