/*
 * A MessageBody subtype that holds optional text, null by default.
 */
package com.evnovo.abroad.sdk.model

class TextMessageBody(var text: String? = null) : MessageBody() {
}
