/*
 * Shows a notification settings screen whose click handler only logs the switch's checked state
 * and stores nothing.
 */
package com.evnovo.abroad.ui.me

import android.support.v7.widget.SwitchCompat
import android.view.View

import butterknife.OnClick

import com.evnovo.abroad.ViewIds
import com.evnovo.abroad.common.BaseActivity
import com.orhanobut.logger.Logger

import xy.yj.appchina.R

class SettingNotification : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.bu

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.bi)
    }

    @OnClick(R.id.ue)
    fun onclick(view: View) {
        val toggle = findViewById<SwitchCompat>(ViewIds.Id.toggle)

        // Concatenating with an empty string turns the Boolean into the String that Logger takes.
        Logger.e("" + toggle.isChecked)
    }
}
