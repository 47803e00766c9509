/*
 * Voice message payload on top of MessageBody, with nullable key, url, length and fileName plus
 * local download and playback flags that start false.
 */
package com.evnovo.abroad.sdk.model

class VoiceMessageBody : MessageBody(){
    var key : String? = null
    var url : String? = null
    var length : Int? = null
    /**
     * 是否已经下载
     */
    var isDownloaded : Boolean = false
    /**
     * 是否已经播放
     */
    var isListened : Boolean = false

    var fileName : String? = null
}
