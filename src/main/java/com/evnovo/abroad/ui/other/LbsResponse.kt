/*
 * Root of the location-search response: result leads to groups, then to venues.
 */
package com.evnovo.abroad.ui.other

class LbsResponse {
    var result: LbsResult? = null
}
