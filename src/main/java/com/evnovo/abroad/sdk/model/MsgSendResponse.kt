/*
 * The result of sending a message: the assigned seq, the echoed content and the bottom hint.
 */
package com.evnovo.abroad.sdk.model

class MsgSendResponse {
    var seq: Long? = null
    var content: String? = null//我发送的消息内容
    var bottomHint: BottomHint? = null
}
