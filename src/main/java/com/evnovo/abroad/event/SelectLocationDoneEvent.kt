/*
 * Holds a picked address with coordinates, or an empty result flagged by isEmpty.
 */
package com.evnovo.abroad.event

class SelectLocationDoneEvent {
    var isEmpty = true
    /**
     * Reading this after the Boolean constructor throws, since only the other constructor sets it.
     */
    lateinit var address: String
    var lng: Double? = null
    var lat: Double? = null

    constructor(address: String, lng: Double, lat: Double) {
        isEmpty = false
        this.address = address
        this.lng = lng
        this.lat = lat
    }

    constructor(isEmpty: Boolean) {
        this.isEmpty = isEmpty
    }
}
