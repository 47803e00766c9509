/*
 * Shows a screen with a fixed layout, sets its title from a string resource and switches the
 * navigation arrow to black.
 */
package com.evnovo.abroad.ui.other

import com.evnovo.abroad.common.BaseActivity
import xy.yj.appchina.R

class ForgotPasswordActivity : BaseActivity() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.ar
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.n4)
        setNavArrowBlack()
    }

}
