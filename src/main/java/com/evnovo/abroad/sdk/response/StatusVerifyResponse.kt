/*
 * Holds a verification status and an avatar, both null until set.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.VerificationEnum

class StatusVerifyResponse {
    var status: VerificationEnum? = null
    var avatar: String? = null
}
