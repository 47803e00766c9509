/*
 * Handles a successful register response: it stores the returned login data on the activity, opens
 * the home screen with the registration flag set, then starts the index request, whose result is
 * ignored.
 */
package com.evnovo.abroad.ui.splash

import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.response.LoginResponse
import com.orhanobut.logger.Logger

/**
 * 登录成功listener
 */
class LoginListener(private val activity: RegisterActivity) : CommonOnNextListener<Any?>() {
    override fun onNext(any: Any?) {
        val response = any as LoginResponse
        RegisterActivity.saveLogin(activity, response)
        Logger.e("register start")
        HomeActivity.startWithRegist(activity, true)
        RegisterActivity.loadIndex()
    }
}
