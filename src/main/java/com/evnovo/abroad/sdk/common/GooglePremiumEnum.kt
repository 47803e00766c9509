/*
 * Premium plan lengths; leading underscores let the names begin with digits.
 */
package com.evnovo.abroad.sdk.common

enum class GooglePremiumEnum {
    _6_MONTHS, _7_DAYS, _3_MONTHS, _1_MONTH
}
