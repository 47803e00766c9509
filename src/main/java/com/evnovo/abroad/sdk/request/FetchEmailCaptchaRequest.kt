/*
 * Request for an email captcha, naming its category and the email address.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory

class FetchEmailCaptchaRequest(var cate : FetchEmailCaptchaCategory, var email : String) {
}
