/*
 * Verification states: in progress, verified, or hidden from view.
 */
package com.evnovo.abroad.sdk.common

enum class VerificationEnum {
    VERIFYING, VERIFIED, HIDE_VERIFICATION
}
