package com.evnovo.abroad.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evnovo.abroad.sdk.common.Role
import xy.yj.appchina.R

class InviteClickListener(private val txtActionSubmit: TextView,
                          private val context: Context,
                          private val role: Role
) : View.OnClickListener {
    /**
     * Disables txtActionSubmit on every click, so further taps are ignored until it is enabled
     * again.
     */
    override fun onClick(v: View) {
        txtActionSubmit.isEnabled = false
        val enableStr = context.resources.getString(R.string.cg)
        when (role) {
            Role.BABY -> {
                val strBaby = context.resources.getString(R.string.ce)
            }
            Role.DADDY -> {
                val strDaddy = context.resources.getString(R.string.cf)
            }
        }
    }
}
