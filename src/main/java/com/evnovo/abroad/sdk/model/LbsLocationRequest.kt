/*
 * A location report with city, province, latitude and longitude, all nullable.
 */
package com.evnovo.abroad.sdk.model

class LbsLocationRequest {
    var city:String?=null
    var lat : Double? = null
    var lng : Double? = null
    var province:String?=null
}
