/*
 * Chat message kinds, each holding a numeric itemType and a Chinese label, plus lookup by name.
 */
package com.evnovo.abroad.sdk.common.message

//itemType  文字0，图片1， 语音2， 视频通话3， 问答4，跳转链接5，消息已撤回6
enum class MessageType(var itemType : Int, var desc : String){
    TEXT(0,"文字"), IMAGE(1,"图片"), VOICE(2,"语音"), VIDEO_CALL(3,"视频通话"), QA(4,"问答"), LINK(5,"跳转链接"), HAS_RECALL(6,"消息已撤回");

    companion object {
        /**
         * Matches the exact, case-sensitive enum name and falls back to TEXT otherwise, so "QA"
         * gives itemType 4 while "qa" gives TEXT with 0.
         */
        fun value(value: String): MessageType {
            return values().find {
                it.toString() == value
            } ?: TEXT
        }
    }
}
