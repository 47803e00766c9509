/*
 * An open base class for users listed on the home page, extended by AppointmentUser; all fields
 * are nullable and start as null.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Gender

/**
 * 主页的用户
 */
open class HomeUser {
    var id: String? = null
    var avatar: String? = null
    var age: Int? = null
    var gender: Gender? = null
    var distanceAndTime: String? = null
    var online: Boolean? = null
    var hasGreet: Boolean? = null//是否招呼过

}
