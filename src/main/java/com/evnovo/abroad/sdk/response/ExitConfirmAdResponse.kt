/*
 * Exit-confirmation ad data: ADType placement, BrowserType, texts, images, link and two button
 * labels, with every field nullable.
 */
package com.evnovo.abroad.sdk.response

class ExitConfirmAdResponse {

    var adType: ADType? = null
    var browserType:BrowserType?=null
    var title: String? = null
    var desc: String? = null
    var icon: String? = null
    var contentPic: String? = null
    var url: String? = null
    var closeBtn: String? = null
    var confirmBtn: String? = null

}
