/*
 * One appointment in the dating history; every field is nullable, so readers must handle missing
 * values.
 */
package com.evnovo.abroad.sdk.model

class DatingHistoryResponse {
    var id:String?=null
    var schedule:AppointmentSchedule?=null
    var type : AppointmentType? = null
    var content : String? = null
    var meetTime : String? = null
    var address : String? = null
    var applyPersonCount:Int?=null
}
