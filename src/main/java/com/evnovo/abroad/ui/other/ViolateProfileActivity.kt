/*
 * Shows the cached avatar and name on a screen the back key cannot leave. The user's only way
 * forward is the button that opens `EditProfileActivity`. When a `LoginResponse` arrives through
 * the RxBus subscription, it is saved and the app moves to `HomeActivity`.
 */
package com.evnovo.abroad.ui.other

import android.support.annotation.Keep
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.me.EditProfileActivity

import xy.yj.appchina.R

class ViolateProfileActivity : BaseActivity() {

    @BindView(R.id.jy)
    lateinit var mAvatar: ImageView
    @BindView(R.id.a04)
    lateinit var mWidgetName: TextView

    override fun getLayoutId(): Int {
        return R.layout.bz
    }


    override fun onInitViews() {
        super.onInitViews()
        ImageLoader.loadUrl(mAvatar, mCache!!.avatar)
        mWidgetName.text = mCache!!.name
    }

    @Subscribe
    @Keep
    fun onEvent(response: LoginResponse) {
        saveLoginResponse(response)
        HomeActivity.start2(this)
    }

    @OnClick(R.id.wb)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wb -> EditProfileActivity.EditProfileLauncher.start(this@ViolateProfileActivity)
        }
    }

    // Swallows the back key so the user cannot leave this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns `false` for every other key without calling `super`, so the base handling is
        // skipped for those keys.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object
}
