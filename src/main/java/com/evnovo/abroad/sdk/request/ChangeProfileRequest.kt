/*
 * Mutable profile-edit request whose fields all default to null, so a caller can set only the
 * values that change; build copies the location fields from a LocationEvent and hands back the
 * same instance.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.sdk.common.Media

class ChangeProfileRequest {
    var name: String? = null
    var recodingKey: Media? = null
    var slogan: String? = null
    var showJoinDate: Boolean? = null
    var birthday: String? = null
    var height: String? = null
    var income: Int? = null
    var bodyType: Int? = null
    var ethnicity: Int? = null
    var children: Int? = null
    var drinking: Int? = null
    var education: Int? = null
    var occupation: String? = null
    var eyeColor: Int? = null
    var hairColor: Int? = null
    var smoking: Int? = null
    var interested: Int? = null
    var relationShip: Int? = null
    var tags: List<Int>? = null
    var medias: ProfileMedia? = null
    var country: String? = null
    var state: String? = null
    var city: String? = null
    /**
     * Overwrites country, state and city with the event's values, nulls included, and returns
     * this, e.g. ChangeProfileRequest().build(event) yields a request with only location set.
     */
    fun build(event: LocationEvent): ChangeProfileRequest {
        country = event.country
        state = event.state
        city = event.city
        return this
    }
}
