package com.evnovo.abroad.util

import android.content.Context
import com.util.display.dpToPx as dpToPxOf
import com.util.display.getScreenHeight
import com.util.display.getScreenWidth

/**
 * The Float conversions of com.util.display under the names the screens call them by. dpToPx,
 * dp2px and toPx are one conversion; [converter] and [DpConverter] hand out the same functions.
 */
object DisplayUtils {

    object DpConverter {
        fun dpToPx(context: Context, dp: Float): Float = context.dpToPxOf(dp)

        fun dp2px(context: Context, dp: Float): Float = dpToPx(context, dp)

        fun toPx(context: Context, dp: Float): Float = dpToPx(context, dp)

        fun screenWidth(context: Context): Int = context.getScreenWidth()

        fun getScreenWidth(context: Context): Int = screenWidth(context)
    }

    val converter = DpConverter

    fun dpToPx(context: Context, dp: Float): Float = DpConverter.dpToPx(context, dp)

    fun dp2px(context: Context, dp: Float): Float = DpConverter.dpToPx(context, dp)

    fun toPx(context: Context, dp: Float): Float = DpConverter.dpToPx(context, dp)

    fun screenWidth(context: Context): Int = DpConverter.screenWidth(context)

    fun screenHeight(context: Context): Int = context.getScreenHeight()

    /**
     * Square photos fill the screen width, so a side is the screen width.
     */
    fun getSquareItemSize(context: Context): Int = screenWidth(context)
}
