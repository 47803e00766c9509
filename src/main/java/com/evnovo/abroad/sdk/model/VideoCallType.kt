/*
 * Two video call outcomes, each holding a mutable display text in desc.
 */
package com.evnovo.abroad.sdk.model

enum class VideoCallType(var desc: String) {
    REFUSE("通话已拒绝"),
    CONNECTED("通话已连接")
}
