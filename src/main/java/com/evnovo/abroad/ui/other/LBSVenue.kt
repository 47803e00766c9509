/*
 * Serializable venue from the search response: name, location, selection flag.
 */
package com.evnovo.abroad.ui.other

import java.io.Serializable

class LBSVenue : Serializable {
    var name: String? = null
    var location: LBSLocation? = null
    var selected = false
}
