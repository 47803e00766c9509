/*
 * Pairs a captcha string with a FetchEmailCaptchaCategory value; both are non-null.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory

class VerifyEmailCaptchaRequest(var cate:FetchEmailCaptchaCategory, var captcha:String)
