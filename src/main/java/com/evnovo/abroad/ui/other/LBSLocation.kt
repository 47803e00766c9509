/*
 * Serializable place record holding an address, coordinates and a distance.
 */
package com.evnovo.abroad.ui.other

import java.io.Serializable

/**
 * 地址
 */
class LBSLocation : Serializable {
    var address: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var distance: Int? = null
}
