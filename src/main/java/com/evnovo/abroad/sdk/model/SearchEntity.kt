/*
 * A Serializable search result that pairs a title and an address with a location.
 */
package com.evnovo.abroad.sdk.model

import java.io.Serializable

class SearchEntity : Serializable {
    var title: String? = null
    var address: String? = null
    var location: SearchLocation? = null
    /**
     * Defaults to false.
     */
    var canSecondSelected: Boolean = false
}
