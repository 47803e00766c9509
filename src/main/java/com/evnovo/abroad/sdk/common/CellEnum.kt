/*
 * Categories of cells; each CellItem carries exactly one of these.
 */
package com.evnovo.abroad.sdk.common

enum class CellEnum {
    COIN, MOMENT, DATING, FEATURE, RANKING, FEEDBACK, SETTING, CUSTOMER_SERVICE
}
