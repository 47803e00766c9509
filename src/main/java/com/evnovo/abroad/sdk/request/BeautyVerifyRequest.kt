/*
 * Request holding one key; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.evnovo.abroad.sdk.request

class BeautyVerifyRequest {
    lateinit var key: String
}
