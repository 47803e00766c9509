/*
 * Moment publishing payload with optional text, two coordinate fields, a location string and a
 * media list.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.Media

class PublishMomentRequest {
    var content : String?              = null
    var lng     : Double?              = null
    var location: String?              = null
    var lon     : Double?              = null
    var medias  : List<Media>? = null

}
