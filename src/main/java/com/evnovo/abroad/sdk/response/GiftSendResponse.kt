/*
 * Describes one gift to send; Gson fills it from JSON, or the second constructor copies fields
 * from a received-gift entity.
 */
package com.evnovo.abroad.sdk.response

import com.google.gson.annotations.SerializedName

class GiftSendResponse {
    var id: String? = null
    @SerializedName("bigPicUrl")
    var pic: String? = null
    @SerializedName("bgPicUrl")
    var picBig: String? = null
    var title: String? = null
    var desc: String? = null
    var coins: Int? = null
    var cnt: Int? = null

    constructor()
    constructor(entity: GiftRecvEntity) {
        id = entity.id
        pic = entity.thumbnail
        picBig = entity.bg
        title = entity.title
        desc = entity.desc
        // A null sugars value leaves cnt null, and this constructor never sets coins.
        cnt = entity.sugars?.toInt()
    }
}
