/*
 * Plain enum with three constants and no fields; ordinals follow the declared order.
 */
package com.evnovo.abroad.event

enum class SingleValueChangeEnum {
    NAME, OCCUPATION, SLOGAN
}
