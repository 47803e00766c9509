package com.evnovo.abroad.sdk.request

/**
 * 验证短信验证码请求
 * @mobile 手机号
 * @code 验证码
 */
class VerifySmsCodeRequest(var mobile:String, var code:String) {
}
