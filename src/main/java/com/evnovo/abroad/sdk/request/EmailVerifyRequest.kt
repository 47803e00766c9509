/*
 * Request carrying an email captcha and its FetchEmailCaptchaCategory, both non-null.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory

class EmailVerifyRequest(var captcha : String, var cate : FetchEmailCaptchaCategory) {

}
