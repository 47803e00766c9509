/*
 * Row kinds for the location list: the search entry or a venue.
 */
package com.evnovo.abroad.ui.other

enum class LBSSelectItemType {
    SEARCH, ITEM
}
