/*
 * Minimal user entry: required id, optional name and avatar.
 */
package com.evnovo.abroad.sdk.response

class HomeUserRecmtResponse {
    var id: String = ""
    var name: String? = null
    var avatar: String? = null
}
