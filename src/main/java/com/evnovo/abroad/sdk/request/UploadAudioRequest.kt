/*
 * Wraps a single key; reading it before assignment throws, since it is lateinit.
 */
package com.evnovo.abroad.sdk.request

class UploadAudioRequest {

    lateinit var key:String
}
