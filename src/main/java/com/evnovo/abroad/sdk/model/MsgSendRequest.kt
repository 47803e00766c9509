/*
 * A send request where content is required, while toUser and the MessageType default to null.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.message.MessageType

class MsgSendRequest(
        var toUser: String? = null,
        var type: MessageType? = null,
        var content: String
) {
}
