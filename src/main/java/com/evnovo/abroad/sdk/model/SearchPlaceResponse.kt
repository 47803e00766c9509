/*
 * A Serializable wrapper around a nullable list of search results.
 */
package com.evnovo.abroad.sdk.model

import java.io.Serializable

class SearchPlaceResponse : Serializable {

    var data: List<SearchEntity>? = null
}
