/*
 * Password-reset request pairing a captcha with newPwd, both non-null.
 */
package com.evnovo.abroad.sdk.request

class ForgotPwdRequest(var captcha : String, var newPwd : String) {

}
