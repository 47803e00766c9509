/*
 * Groups ranking entries and an optional weekly star list under one category.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.RankingCategory

class RankingResponse {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var type: RankingCategory
    var weeklyStars: List<WeeklyStar>? = null
    var lists: List<RankingEntity> = arrayListOf()
}
