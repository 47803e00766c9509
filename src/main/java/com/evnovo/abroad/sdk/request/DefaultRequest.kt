/*
 * Common request fields: fixed channel, platform, version and package values, plus the device id
 * and login credentials read when an instance is created.
 */
package com.evnovo.abroad.sdk.request

import android.text.TextUtils
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.util.DeviceIds

class DefaultRequest {
    var channel : Int= 5330116
    var platform = "ANDROID"
    var deviceId : String?= DeviceIds.getDeviceId()
    var version = "1.0.3"
    /**
     * An empty or null stored uid is stored as null, and token follows the same rule.
     */
    @Suppress("SENSELESS_COMPARISON")
    var uid =  if(TextUtils.isEmpty(LoginStore.loadLoginInfo().uid)) null else LoginStore.loadLoginInfo().uid
    @Suppress("SENSELESS_COMPARISON")
    var token = if(TextUtils.isEmpty(LoginStore.loadLoginInfo().token)) null else LoginStore.loadLoginInfo().token
    var pkgDate = "201901111058"
    var pkg  = "xy.yj.appchina"
}
