/*
 * A MessageBody subtype that carries a question's title, order, session and answer fields.
 */
package com.evnovo.abroad.sdk.model

class QuestionMessageBody : MessageBody() {
    var title: String? = null
    /**
     * Defaults to 0 when it is not set.
     */
    var order: Int = 0
    var sessionID: String? = null
    var answerId: String? = null
    var content: String? = null
}
