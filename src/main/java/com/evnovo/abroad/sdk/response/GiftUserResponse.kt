/*
 * Holds a user entry with a gift count.
 */
package com.evnovo.abroad.sdk.response

import java.util.Date

class GiftUserResponse {
    var id: String = ""
    var name: String = ""
    var avatar: String? = null
    var isVip: Boolean = false
    var isVerified: Boolean = false
    var cnt: Int = 0
    /**
     * Defaults to the object's creation time in epoch milliseconds.
     */
    var timestamp: Long = Date().time
}
