/*
 * Three ranking boards: glamour, wealth and a weekly star list.
 */
package com.evnovo.abroad.sdk.common

enum class RankingCategory { GLAMOUR, WEALTH, STAR_WEEKLY }
