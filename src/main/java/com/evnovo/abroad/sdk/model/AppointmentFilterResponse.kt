package com.evnovo.abroad.sdk.model

/**
 * type is a plain String here, not AppointmentType; hasApply is nullable.
 */
class AppointmentFilterResponse {


    //ID
    var id: String? = null
    //用户信息
    var userInfo: AppointmentUser? = null
    //约会类型
    var type: String? = null
    //约会内容
    var content: String? = null
    //约会时间
    var meetTime: String? = null
    //约会地点
    var address: String? = null
    //距离
    var distance: String? = null
    //是否本地用户申请过
    var hasApply: Boolean? = null

}
