/*
 * Home-feed user card that also carries the advert fields url, browserType and adType; because it
 * is Serializable, every field type must be serializable too.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class HomeUserResponse : Serializable {
    var id: String = ""
    var name: String? = null
    var avatar: String? = null
    var age: Int? = null
    var location: String? = null
    var distanceAndTime: String? = null
    var momentSlogan: String? = null
    var contentPic: String? = null
    var url: String? = null
    var browserType: BrowserType? = null
    var videoCnt: Int? = null
    var photoCnt: Int? = null
    var voiceCnt: Int? = null
    var adType: ADType? = null
    /**
     * Nullable, so an absent value stays distinct from false.
     */
    var isGreet: Boolean? = null
    var isVip: Boolean = false
    var isVerified: Boolean = false
}
