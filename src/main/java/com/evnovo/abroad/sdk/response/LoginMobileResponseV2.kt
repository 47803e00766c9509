/*
 * Mobile login result: a registration-needed flag and an optional logged-in user response.
 */
package com.evnovo.abroad.sdk.response

class LoginMobileResponseV2 {
    var needReg: Boolean? = null
    var userResponse: LoginResponse? = null
}
