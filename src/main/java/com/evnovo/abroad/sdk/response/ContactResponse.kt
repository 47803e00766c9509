/*
 * Serializable contact entry with an id, an Int index and a value, all nullable.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class ContactResponse:
        Serializable {

    var id:String?=null

    var index:Int?=null

    var value:String?=null
}
