/*
 * Lists the three chat footer hints that MsgResponse and MsgSendResponse can carry.
 */
package com.evnovo.abroad.sdk.model

enum class BottomHint(desc: String) {
    OPEN_UNLIMITED_CHAT("和TA无限畅聊"),
    WAIT_FOR_REPLY("等待TA的回复"),
    AGREE_TO_DATE("同意约会并索要联系方式")
}
