/*
 * Mutable request body for basic profile info; every field stays null until set, and build fills
 * the location fields from a LocationEvent.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role

class BasicInfoRequest {
    var gender: Gender? = null
    var income: Int? = null
    var birthday: String? = null
    var country: String? = null
    var state: String? = null
    var city: String? = null
    var role: Role? = null
    var education: Int? = null
    var occupation: String? = null
    var interested: Int? = null
    var name: String? = null
    /**
     * Overwrites country, state and city with the event's values, nulls included, and returns this
     * so calls can chain.
     */
    fun build(event: LocationEvent) : BasicInfoRequest {
        country = event.country
        state = event.state
        city = event.city
        return this
    }
}
