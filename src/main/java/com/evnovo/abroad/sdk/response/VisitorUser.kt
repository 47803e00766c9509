/*
 * Holds one visitor entry; timestamp defaults to epoch milliseconds at construction.
 */
package com.evnovo.abroad.sdk.response

import java.util.Date

class VisitorUser {
    var id: String = ""
    var avatar: String = ""
    var name: String = ""
    /**
     * Starts at 18 when unset.
     */
    var age: Int = 18
    var isVip: Boolean = false
    var isVerified: Boolean = false
    var occupation: String? = null
    var timestamp: Long = Date().time
}
