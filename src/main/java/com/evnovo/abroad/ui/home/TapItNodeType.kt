/*
 * Row kinds; onSwiping compares ITEM.ordinal with each holder's view type.
 */
package com.evnovo.abroad.ui.home

enum class TapItNodeType {
    ITEM, HINT;
}
