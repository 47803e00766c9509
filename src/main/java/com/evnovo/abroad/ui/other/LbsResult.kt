/*
 * Holds the groups of venue entries for one location search.
 */
package com.evnovo.abroad.ui.other

class LbsResult{
    var groups: List<LbsGroup>? = null
}
