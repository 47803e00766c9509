/*
 * Request to apply to an appointment by id, with an optional voice Media and a text message.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Media

class ApplyAppointmentRequest(
        //邀约id
        var appointmentId: String? = null
) {

    //微信号
    var gid: String? = null
    //留言语音
    var voice: Media? = null
    //留言文字
    var leaveWords: String? = null

}
