/*
 * Mutable holder for one notification's ids, title, content, time string, target activity and
 * action type.
 */
package com.evnovo.abroad.sdk.model

class XGNotification {
    var msgId : Long = 0
    var title: String? = null
    var content :String? = null
    var updateTime :String? = null
    var activity : String? = null
    var notificationActionType: Int = 0
    var id : Int ?= null
}
