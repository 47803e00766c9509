/*
 * Dismisses whichever dialog the given builder holds at click time, if any.
 */
package com.evnovo.abroad.util

import android.view.View

class DismissClickListener(private val builder: DialogBuilder) : View.OnClickListener {
    override fun onClick(v: View?) {
        builder.dialog?.dismiss()
    }
}
