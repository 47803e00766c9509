/*
 * Response saying whether a mobile number is bound; hasBind defaults to false.
 */
package com.evnovo.abroad.sdk.request

class CheckHasBindMobileResponse {
    /**
     * 是否已经绑定手机号
     */
    var hasBind : Boolean = false
    /**
     * 手机号
     */
    var mobile : String? = null
}
