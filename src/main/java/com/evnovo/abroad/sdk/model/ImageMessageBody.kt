/*
 * An image message payload with key, width, height and URL, each defaulting to null, plus the
 * inherited hint.
 */
package com.evnovo.abroad.sdk.model

class ImageMessageBody(
        var key: String?=null,
        var width: Int?=null,
        var height: Int?=null,
        var url: String?=null) : MessageBody()
