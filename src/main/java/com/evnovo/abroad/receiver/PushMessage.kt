package com.evnovo.abroad.receiver

/**
 * The custom content of a push: its type (200 voice call, 201, 202 video call, 300 bind phone)
 * and the text to show.
 */
class PushMessage {
    var type: Int = 0
    var title: String? = null
    var content: String? = null
}
