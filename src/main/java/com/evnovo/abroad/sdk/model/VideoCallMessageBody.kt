/*
 * A MessageBody subtype whose type starts as REFUSE until it is set.
 */
package com.evnovo.abroad.sdk.model

class VideoCallMessageBody : MessageBody() {
    var type: VideoCallType? = VideoCallType.REFUSE
    /**
     * Null until it is set.
     */
    var length: Int? = null
}
