/*
 * Adds nullable profile fields to HomeUser for appointment listings; each starts as null.
 */
package com.evnovo.abroad.sdk.model

class AppointmentUser : HomeUser() {
    var nickName: String? = null
    var temperament: String? = null//气质
    var location: String? = null//位置
    var creditLV: Int? = null//信用等级
    var distance: String? = null
}
