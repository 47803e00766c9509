/*
 * Wraps ViewPager touch interception so that an IllegalArgumentException thrown inside it is
 * printed instead of propagating.
 */
package com.evnovo.abroad.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class HackyProblematicViewPager : ViewPager {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Log the error and don't intercept the event
            e.printStackTrace()
            // Returning false leaves the event uninterrupted, so it passes on to the pager's
            // children.
            false
        }

    }
}
