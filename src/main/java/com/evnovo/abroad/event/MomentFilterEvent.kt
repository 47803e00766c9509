/*
 * Mutable filter whose defaults are set at construction; callers change fields afterwards.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.BrowsingInEnum
import com.evnovo.abroad.sdk.common.InterestedInEnum

/**
 * @desc 动态筛选
 *
 */

class MomentFilterEvent {

    /**
     * Distance bounds default to 0 and 100; no check keeps the minimum below the maximum.
     */
    var minDistance: Int = 0//最小筛选距离
    var interestedIn = InterestedInEnum.All//感兴趣
    var browing = BrowsingInEnum.ALL
    var maxDistance: Int = 100//最大筛选距离
}
