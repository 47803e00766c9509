/*
 * Prompts the user to bind a phone number. One button opens PhoneVerifyActivity and closes the
 * dialog, while the other only closes it.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseDialog
import com.evnovo.abroad.ui.me.PhoneVerifyActivity

import xy.yj.appchina.R

class BindPhoneDialog(context: Context) : BaseDialog(context) {

    @BindView(R.id.a18)
    lateinit var mTxtTitle: TextView
    @BindView(R.id.xq)
    lateinit var mTxtContent: TextView

    override fun setLayoutId(): Int {
        return R.layout.ci
    }

    /**
     * The dialog is dismissed right after the verification screen starts, so it does not stay open
     * behind it.
     */
    @OnClick(R.id.a6, R.id.u)
    fun onclick(view: View) {
        when (view.id) {
            R.id.a6 -> {
                PhoneVerifyActivity.start(context)
                dismiss()
            }
            R.id.u -> dismiss()
        }
    }
}
