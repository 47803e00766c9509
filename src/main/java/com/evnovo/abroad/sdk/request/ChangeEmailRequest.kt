/*
 * Request carrying a password, an email and a captcha, all three non-null.
 */
package com.evnovo.abroad.sdk.request

class ChangeEmailRequest(var pwd : String,var email : String,var captcha : String) {

}
