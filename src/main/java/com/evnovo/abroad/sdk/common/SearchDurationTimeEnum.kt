/*
 * Search time windows from three hours to seven days, or ALL.
 */
package com.evnovo.abroad.sdk.common

enum class SearchDurationTimeEnum {
    ALL, _3HRS, _1D, _3D, _7D
}
