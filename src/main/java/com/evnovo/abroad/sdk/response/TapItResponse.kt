/*
 * Holds one profile card in which every field is nullable and starts null, so readers must handle
 * an absent value for each.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role

class TapItResponse {
    var uid: String? = null
    var avatar: String? = null
    var name: String? = null
    var age: Int? = null
    var occupation: String? = null
    var city: String? = null
    /**
     * A number, not text.
     */
    var educationIndex: Int? = null
    var slogan: String? = null
    var gender: Gender? = null
    var isVip: Boolean? = null
    var isVerified: Boolean? = null
    var photoCount: Int? = null
    var role: Role? = null
}
