/*
 * Three media kinds: image, video and voice.
 */
package com.evnovo.abroad.sdk.common

enum class MediaType {
    IMAGE, VIDEO, VOICE
}
