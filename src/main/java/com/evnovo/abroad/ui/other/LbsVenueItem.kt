package com.evnovo.abroad.ui.other

/**
 * Wraps one venue. venue may be null when the entry has none.
 */
class LbsVenueItem {
    var venue: LBSVenue? = null
}
