/*
 * All seven fields are nullable strings holding a comment's time, sender, receiver, avatar and
 * content.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class CommentUser:
        Serializable {

    var time:String?=null

    var fromUid:String?=null

    var toUid:String?=null

    var avatar:String?=null

    var fromName:String?=null

    var toName:String?=null

    var content:String?=null
}
