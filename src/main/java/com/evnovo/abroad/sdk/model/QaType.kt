/*
 * Two kinds of input, text and voice. Each constant is given a description string that is only a
 * constructor parameter and cannot be read back later.
 */
package com.evnovo.abroad.sdk.model

enum class QaType(desc: String) {

    TEXT("文字"),
    VOICE("语音")
}
