/*
 * A message-list query with sid, seq and hasRecalledMsgId, each optional and defaulting to null.
 */
package com.evnovo.abroad.sdk.model

class MsgListRequest(
        var sid: String? = null,
        var seq: Long? = null,
        var hasRecalledMsgId: String? = null
) {

}
