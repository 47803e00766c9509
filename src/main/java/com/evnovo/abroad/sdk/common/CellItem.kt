/*
 * Cell model with integer icon and title, a CellEnum category, optional tel.
 */
package com.evnovo.abroad.sdk.common

//常规Cell
class CellItem(var icon: Int, var title: Int, var category: CellEnum) {
    var tel: String? = null
}
