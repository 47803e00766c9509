/*
 * Holds paging plus home-feed filter settings, which refresh overwrites in place from a
 * HomeFilterEvent.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.event.HomeFilterEvent
import com.evnovo.abroad.sdk.common.HomeUserCategory
import com.evnovo.abroad.sdk.common.InterestedInEnum
import com.evnovo.abroad.sdk.common.Location
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.common.SearchDurationTimeEnum

class HomeWithFilterRequest : PagerRequest() {
    var location: Location? = null
    var viewVerifyAndPremium = false
    /**
     * refresh never sets the category, so it keeps whatever the caller last assigned.
     */
    var cate = HomeUserCategory.NEAR_BY
    var interestedIn = InterestedInEnum.All
    var durationType = SearchDurationTimeEnum.ALL
    /**
     * The age range defaults to 18 to 80 until refresh overwrites both bounds.
     */
    var minAge = 18
    var maxAge = 80
    /**
     * Copies six filter fields from the event, while cate and the inherited paging fields stay as
     * they were.
     */
    fun refresh(event: HomeFilterEvent) {
        interestedIn = event.interestedIn
        durationType = event.durationType
        minAge = event.minAge
        maxAge = event.maxAge
        location = event.location
        viewVerifyAndPremium = event.viewVerifyAndPremium
    }
}
