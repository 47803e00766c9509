package com.evnovo.abroad.sdk.request

/**
 * This is a separate enum from com.evnovo.abroad.sdk.common.RankingCategory, which is the one
 * RankingRequest takes.
 */
enum class RankingCategory {
    GLAMOUR,
    WEALTH,
    STAR_WEEKLY
}
