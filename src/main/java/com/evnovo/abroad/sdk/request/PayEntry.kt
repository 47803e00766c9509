package com.evnovo.abroad.sdk.request

/**
 * Shared by ListCoinsRequest and OrderCreateRequest, and each trailing comment names its entry.
 */
enum class PayEntry {
    USER_CENTER,//会员中心
    VIEW_MORE_VISITOR,//查看更多访客
    COMMENT_MOMENT,//评论动态
    PUBLISH_MOMENT,//发布动态
    SEND_GIFT,//赠送礼物
    SEND_MSG, //发消息
    BUY_FEATURED,//购买靓照
    VIDEO_CALL//视频通话
}
