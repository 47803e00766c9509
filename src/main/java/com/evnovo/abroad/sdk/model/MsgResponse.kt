/*
 * The chat page payload: sid, an admin flag, the current qa, the footer hint, the message list and
 * the link to buy VIP, all nullable.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.entity.MessageEntity

class MsgResponse {
    var sid : String? = null
    var admin : Boolean? = null
    var qa : QaEntity? = null
    var bottomHint: BottomHint? = null//是否发送和对方畅聊＃等待对方回复＃是否索要联系方式
    var msgList: List<MessageEntity>?=null
    var buyVipUrl:String?=null//购买会员的链接
}
