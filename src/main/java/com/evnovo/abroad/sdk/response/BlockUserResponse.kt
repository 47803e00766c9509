/*
 * Name may be null, while avatar and id start non-null with defaults.
 */
package com.evnovo.abroad.sdk.response

class BlockUserResponse {
    var name: String? = null
    var avatar: String = ""

    var id: String = "123"

}
