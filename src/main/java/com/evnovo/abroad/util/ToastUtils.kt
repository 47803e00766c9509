/*
 * Shows short, centered toasts with a custom layout. The Toast and its text view are kept in
 * fields, so repeated calls reuse one toast and only replace its text.
 */
package com.evnovo.abroad.util

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evnovo.abroad.common.App
import xy.yj.appchina.R

object ToastUtils {
    private var toast: Toast? = null
    private var layout: LinearLayout? = null
    private var textView: TextView? = null

    fun showResource(resId: Int) {
        val message = App.getInstance().resources.getString(resId)
        showText(message)
    }

    fun showText(text: String) {
        // The layout is inflated only on the first call. Later calls find toast already set and
        // only update the cached text view.
        if (toast == null) {
            layout = View.inflate(App.getInstance(), R.layout.c3, null) as LinearLayout
            textView = layout!!.findViewById<View>(R.id.uq) as TextView
            textView!!.text = text
        }

        if (toast != null) {
            textView!!.text = text
        } else {
            toast = Toast(App.getInstance())
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            toast!!.view = layout
            toast!!.duration = Toast.LENGTH_SHORT
        }
        // Runs for both a newly built toast and a reused one, so a repeat call shows the latest
        // text.
        toast!!.show()
    }
}
