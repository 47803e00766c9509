/*
 * Mutable holder for login state, the login response, a left counter, message tips and optional
 * coordinates.
 */
package com.evnovo.abroad.sdk.common

import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.NewMsgTipResponse

class Config {
    var firstLogin: Boolean = true
    var loginInfo: LoginResponse? = null
    var left: Int = 0
    var tips = NewMsgTipResponse()
    //经纬度
    var lat: Double? = null
    /**
     * Both coordinates start null, so read each with a null check.
     */
    var lon: Double? = null
}
