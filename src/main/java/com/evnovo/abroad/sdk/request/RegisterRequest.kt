package com.evnovo.abroad.sdk.request

import android.os.Build

import com.evnovo.abroad.sdk.common.Gender

/**
 *
 * @param nickname String 呢称
 * @param gender Gender 性别
 * @param birth String? 生日
 * @param deviceId String? 设备号
 * @param channel String 渠道号
 * @param platform String? 平台来源
 */
class RegisterRequest constructor(
    var nickname: String,
    var gender: Gender,
    var birth: String?,
    var deviceId: String?,
    var channel: String = "5330116",
    var platform: String? = "ANDROID"
) {
    var miPushId: String? = null
    var mobile: String? = null
    var regWait: Long? = null
    /**
     * brand and model are read from Build when the object is created.
     */
    var brand: String? = Build.BRAND
    var model: String? = Build.MODEL
    /**
     * version, pkgDate and pkg are fixed defaults that callers may overwrite.
     */
    var version: String = "1.0.3"
    var pkgDate: String = "201901111058"
    var code: String? = null
    var pkg: String = "xy.yj.appchina"
}
