/*
 * Mutable holder for one recommended profile; role, media and age start null, and text fields
 * start empty.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.Role

class RegisterRecommendResponse {
    var role: Role? = null
    var avatar: Media? = null
    var cover: Media? = null
    var isVerified: Boolean = false
    var isVip: Boolean = false
    var momentName: String = ""
    var momentInfo: String = ""
    var area: String = ""
    /**
     * Null when no age was set.
     */
    var age: Int? = null
}
