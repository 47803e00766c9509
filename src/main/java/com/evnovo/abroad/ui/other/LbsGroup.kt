/*
 * One group in a location-search result, holding its venue entries.
 */
package com.evnovo.abroad.ui.other

class LbsGroup {
    var items: List<LbsVenueItem>? = null
}
