/*
 * Plain holder for a week's bounds and its wealth and glamour ranking entries.
 */
package com.evnovo.abroad.sdk.response

class WeeklyStar {
    var weekFrom: String? = null
    var weekTo: String? = null
    var wealthStar: RankingEntity? = null
    var glamourStar: RankingEntity? = null
}
