/*
 * One session entry with identifiers, display fields, content, type, a date value and two sequence
 * counters.
 */
package com.evnovo.abroad.sdk.model

class SessionResponse {

    var seq: Long? = null
    var sid: String? = null
    var uid: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var type: String? = null
    var date: Long? = null
    var currentInnerSeq: Long? = null
    /**
     * Nullable, so a missing value is neither true nor false.
     */
    var admin: Boolean? = null
}
