/*
 * Login request carrying a mobile number and a code, both required.
 */
package com.evnovo.abroad.sdk.request

class LoginMobileRequestV2(var mobile: String, var code: String) {

}
