/*
 * Shows a screen from its layout with a fixed title; it loads no data and handles no input.
 */
package com.evnovo.abroad.ui.me

import com.evnovo.abroad.common.BaseActivity
import xy.yj.appchina.R

class CoinActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.a_
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.b_)

    }

    companion object
}
