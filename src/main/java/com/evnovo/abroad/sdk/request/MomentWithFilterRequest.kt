/*
 * Holds paging plus moment filter settings, updated in place from a MomentFilterEvent.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.event.MomentFilterEvent
import com.evnovo.abroad.sdk.common.BrowsingInEnum
import com.evnovo.abroad.sdk.common.InterestedInEnum
import com.evnovo.abroad.sdk.common.MomentUserCategory
import com.evnovo.abroad.sdk.common.PagerRequest

class MomentWithFilterRequest : PagerRequest() {
    /**
     * The distance range defaults to 0 to 100.
     */
    var minDistance = 0
    var cate = MomentUserCategory.HOT
    var browsingCate = BrowsingInEnum.ALL
    var interestedIn = InterestedInEnum.All
    var maxDistance = 100
    /**
     * Copies four fields, with browing feeding browsingCate, while cate keeps its set value.
     */
    fun refresh(event: MomentFilterEvent) {
        interestedIn = event.interestedIn
        minDistance = event.minDistance
        maxDistance = event.maxDistance
        browsingCate = event.browing
    }
}
