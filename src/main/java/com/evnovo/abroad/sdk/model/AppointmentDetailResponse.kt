package com.evnovo.abroad.sdk.model

/**
 * viewSelf, hasApply and pick_up default to false, so a missing value reads as false; every other
 * field may be null.
 */
class AppointmentDetailResponse {


    //ID
    var id: String? = null
    //约会类型
    var type: AppointmentType? = null
    //约会具体内容
    var content: String? = null
    //约会时间
    var meetTime: String? = null
    //地址
    var address: String? = null
    //浏览量
    var view: Int? = null
    // 发布时间
    var createTime: String? = null
    // 申请列表
    var applyList: List<SimpleUser>? = null
    // 评论列表
    var commentList: List<SimpleComment>? = null
    //用户信息
    var userInfo: AppointmentUser? = null
    //是否自己的邀约
    var viewSelf: Boolean = false
    //当前用户已申请
    var hasApply: Boolean = false
    //是否接送
    var pick_up = false
    //费用
    var coins: Int? = null
    //支付方式
    var payType: String? = null
    //邀约封面
    var coverUrl: String? = null
}
