/*
 * Mutable filter settings; a new instance holds every default shown, so senders set only what
 * differs.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.InterestedInEnum
import com.evnovo.abroad.sdk.common.Location
import com.evnovo.abroad.sdk.common.SearchDurationTimeEnum

/**
 * @desc 首页寻找筛选
 *
 */

class HomeFilterEvent {
    var location: Location? = null
    var viewVerifyAndPremium = false

    var interestedIn = InterestedInEnum.All//感兴趣
    var durationType = SearchDurationTimeEnum.ALL
    /**
     * Ages default to 18 through 80; nothing enforces minAge <= maxAge.
     */
    var minAge = 18//最小年龄
    var maxAge = 80//最大年龄
}
