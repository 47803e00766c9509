/*
 * A liking user, with name and avatar non-null and defaulting to empty.
 */
package com.evnovo.abroad.sdk.response

class LikeUserResponse {
    var id: String = ""
    var name: String = ""
    var avatar: String = ""
    var age: Int = 18
    var occupation: String? = null
    var isVerified: Boolean = false
    var isVip: Boolean = false
}
