/*
 * The four purposes an email captcha fetch can be made for.
 */
package com.evnovo.abroad.sdk.common

enum class FetchEmailCaptchaCategory {
    VERIFY, RESET, FORGOT, CHANGE_EMAIL
}
