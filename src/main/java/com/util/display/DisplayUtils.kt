package com.util.display

import android.content.Context

/**
 * 获取屏幕宽度
 */
fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * dp转px
 */
fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    // Truncates toward zero, so 10 dp at density 2.75 gives 27 px, not 28.
    return (dp * density).toInt()
}
/**
 * sp转px
 */
fun Context.spToPx(sp: Float): Int {
    val fontScale = resources.displayMetrics.scaledDensity
    return (fontScale * sp).toInt()
}

/**
 * dp转px, without rounding, for callers that keep working in Float
 */
fun Context.dpToPx(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

/**
 * 获取屏幕高度
 */
fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * The Int conversions above for callers that pass the context in.
 */
object DisplayUtils {
    fun getScreenWidth(context: Context): Int = context.getScreenWidth()

    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
}
