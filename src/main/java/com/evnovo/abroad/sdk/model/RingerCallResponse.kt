/*
 * Fields of the ringer response. Every field is nullable except popup.
 */
package com.evnovo.abroad.sdk.model

/**
 * 铃铛响应实体
 */
class RingerCallResponse {
    var sessionId: String? = null
    var nickName: String? = null
    var img: String? = null
    var url: String? = null
    var title: String? = null
    /**
     * False unless it is set.
     */
    var popup: Boolean = false
    var videoUrl: String? = null
    var fromUid: String? = null
}
