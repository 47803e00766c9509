package com.evnovo.abroad

import xy.yj.appchina.R

/**
 * Readable names for the view ids the account screens look up with findViewById.
 */
object ViewIds {
    object Ids {
        val img_status = R.id.img_status
        val txt_action_verify_email = R.id.txt_action_verify_email
        val txt_email = R.id.txt_email
        val edt_pwd = R.id.edt_pwd
        val txt_hint = R.id.txt_hint
        val edt_captcha = R.id.edt_captcha
        val txt_action_submit = R.id.txt_action_submit
    }

    object Id {
        val edt_original_pwd = R.id.edt_original_pwd
        val edt_new_pwd = R.id.edt_new_pwd
        val edt_retry_pwd = R.id.edt_retry_pwd
        val edt_new_email = R.id.edt_new_email
        val toggle = R.id.toggle
    }
}
