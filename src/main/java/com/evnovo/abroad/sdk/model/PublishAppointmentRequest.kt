/*
 * The fields for publishing an appointment: type, description, start time, period, address with
 * coordinates, cover media, a pickup flag and the pay type, all nullable.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Media

class PublishAppointmentRequest {
    var type : AppointmentType? = null
    var content : String? = null//活动描述
    var meetTime : String? = null//活动开始时间
    var period : PeriodEnum? = null
    var address : String? = null
    var lng : Double? = null
    var lat : Double? = null
    var cover : Media? = null
    var pick_up : Boolean? = null //是否有车接送
    var payType : PayType? = null
}
