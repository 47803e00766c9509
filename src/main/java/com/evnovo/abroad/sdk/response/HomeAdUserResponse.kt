/*
 * Home advert entry; because it is Serializable, BrowserType must be serializable too.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

class HomeAdUserResponse : Serializable {
    var avatar: String? = null
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var browserType: BrowserType? = null
}
