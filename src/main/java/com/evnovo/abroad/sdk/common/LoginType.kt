/*
 * Two login flow kinds: signing in versus signing up.
 */
package com.evnovo.abroad.sdk.common

enum class LoginType {
    SIGN_IN,
    SIGN_UP
}
