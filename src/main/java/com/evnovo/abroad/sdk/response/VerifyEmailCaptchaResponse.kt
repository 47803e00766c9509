/*
 * Carries the captcha category; reading cate before it is assigned throws.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory

class VerifyEmailCaptchaResponse {
    lateinit var cate: FetchEmailCaptchaCategory
}
