/*
 * Visibility shortcuts, plus a click listener that drops clicks arriving too soon after the
 * previous one and keeps its state in two view tags.
 */
package com.evnovo.abroad.image

import android.view.View

fun View.setVisible(visible: Boolean){
    visibility=if(visible) View.VISIBLE else View.GONE
}
/**
 * [setVisible] as a property: true is VISIBLE, false is GONE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * Without this name the setter would compile to setVisible(View, Boolean), which clashes on
     * the JVM with the extension function above.
     */
    @JvmName("setIsVisible")
    set(value) = setVisible(value)

fun visible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setInvisible(){
    visibility = View.INVISIBLE
}

/**
 * 距上次点击的间隔不小于阈值时才执行 [block]；未设置阈值时每次点击都执行
 */
fun<T:View> T.setDebouncedClickListener(block:(T)->Unit) =
        setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis=System.currentTimeMillis()
            // 1123460103: 上次点击时间的 tag key；1123461123: 点击间隔阈值的 tag key
            val lastClickTime= if (getTag(1123460103) != null) getTag(1123460103) as Long else 0L
            val durationThreshold = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1L
            // The time is stored even when a click is dropped. With a 500 ms threshold, clicks at
            // 1000, 1300 and 1700 run only the first. With no stored threshold, -1 lets every
            // click pass.
            val result=currentTimeMillis-lastClickTime>=durationThreshold
            setTag(1123460103,currentTimeMillis)
            if(result){
                block(v as T)
            }
        }
})

fun <T : View> T.debouncedClickListener(block: (T) -> Unit) = setDebouncedClickListener(block)

fun <T : View> click(view: T, block: (T) -> Unit) = view.setDebouncedClickListener(block)
