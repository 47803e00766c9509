package com.evnovo.abroad.sdk.response

/**
 * @desc 点赞，互秀，闪约消息红点提示响应
 */
class NewMsgTipResponse {
    /**
     * 闪约新消息数量
     */
    var sugarMsgCount = 0

    /**
     * 互秀新消息数量
     */
    var visitMsgCount = 0

    /**
     * 点赞评论新消息数量
     */
    var likeMsgCount = 0
}
