/*
 * An open base for message payloads that gives subclasses such as ImageMessageBody a nullable
 * hint.
 */
package com.evnovo.abroad.sdk.model

open class MessageBody {
    var hint: String? = null
}
