/*
 * Same user card as HomeUserResponse, without the content picture, url, browser and advert fields;
 * it is Serializable.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class HomeUserResponseV2 : Serializable {
    var id: String = ""
    var name: String? = null
    var avatar: String? = null
    var age: Int? = null
    var location: String? = null
    var distanceAndTime: String? = null
    var momentSlogan: String? = null
    var videoCnt: Int? = null
    var photoCnt: Int? = null
    var voiceCnt: Int? = null
    /**
     * Null means the value was absent, which is not the same as false.
     */
    var isGreet: Boolean? = null
    var isVip: Boolean = false
    var isVerified: Boolean = false
}
