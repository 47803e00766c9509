/*
 * Holds an answer's id, name and content text, all nullable.
 */
package com.evnovo.abroad.sdk.model

class Answer {
    var id: String? = null
    var name: String? = null
    // 答案
    var content: String? = null
}
