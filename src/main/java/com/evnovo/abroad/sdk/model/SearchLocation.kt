/*
 * A Serializable latitude and longitude pair. Both values are nullable.
 */
package com.evnovo.abroad.sdk.model

import java.io.Serializable

class SearchLocation : Serializable {
    var lat: Double? = null
    var lng: Double? = null
}
