/*
 * A nickname and a birth date, given both as milliseconds and as separate year, month and day
 * fields.
 */
package com.evnovo.abroad.sdk.model

class FetchNickNameResponse {
    var nickname: String? = null
    var birth: Long? = null// 毫秒
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
}
