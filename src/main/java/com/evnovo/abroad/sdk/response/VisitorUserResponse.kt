/*
 * Wraps a list of visitor entries with a premium flag.
 */
package com.evnovo.abroad.sdk.response

class VisitorUserResponse {
    var isPremium: Boolean = false
    var data: List<VisitorUser> = arrayListOf()
    /**
     * A separate count, not derived from the size of data.
     */
    var visitors: Int = 0
}
