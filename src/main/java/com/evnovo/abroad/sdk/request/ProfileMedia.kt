/*
 * Serializable media holder in which the normal argument becomes publicPhoto and special stays as
 * given.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.Media

import java.io.Serializable

class ProfileMedia(normal: List<Media>? = null, var special: List<Media>? = null) : Serializable {
    var publicPhoto: List<Media>? = normal
}
