package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.common.App
import xy.yj.appchina.R

/**
 * 发送短信请求
 * @mobile 手机号
 * @appName APP名
 */
class SmsCodeRequest(var mobile:String, var appName:String= App.getInstance().getResources().getString(R.string.app_name)) {
}
