/*
 * A theme with place data. The selected flag starts false and is set apart from the other fields.
 */
package com.evnovo.abroad.sdk.model

class SimpleTheme {

    var id: String? = null
    var title: String? = null
    var bgImg: String? = null
    var address: String? = null
    var lng: Double? = null
    var lat: Double? = null
    /**
     * Defaults to false.
     */
    var selected: Boolean = false
}
