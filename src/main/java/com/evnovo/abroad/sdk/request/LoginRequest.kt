/*
 * Login request carrying a mobile number and password, both non-null.
 */
package com.evnovo.abroad.sdk.request

class LoginRequest(var mobile: String, var pwd: String) {
}
