/*
 * Pairs a captcha string with a FetchEmailCaptchaCategory; both are required and mutable.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory

class FetchEmailCaptchaEvent(var captcha: String, var cate: FetchEmailCaptchaCategory)
