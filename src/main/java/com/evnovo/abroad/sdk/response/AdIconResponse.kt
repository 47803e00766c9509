/*
 * Serializable holder of url, contentPic and a BrowserType, each of which may be null.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class AdIconResponse:
        Serializable {

    var url:String?=null
    var contentPic:String?=null

    var browserType: BrowserType? = null
}
