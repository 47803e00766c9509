/*
 * Opens a mail app addressed to the feedback address from a string resource, showing a toast when
 * starting the activity throws.
 */
package com.evnovo.abroad.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import xy.yj.appchina.R

object MailHelper {

    fun sendFeedbackEmail(act: Activity) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:${act.getString(R.string.lr)}")
            }
            act.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showText("Please install an email client to send emails")
        }
    }
}
