/*
 * A comment entry. Its time is kept as text, not as a number.
 */
package com.evnovo.abroad.sdk.model

class SimpleComment {

    var id: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var time: String? = null
    var content: String? = null
}
