/*
 * Serializable single gift with id, title, text and image fields, an Int count, and sugars kept as
 * a string.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

/**
 * 礼物实体
 */
class GiftRecvEntity:
        Serializable {
    var id:String?=null

    var title:String?=null

    /**
     * 描述
     */
    var desc:String?=null

    /**
     * 背景图
     */
    var bg:String?=null

    /**
     * 贴纸
     */
    var thumbnail:String?=null

    var cnt:Int?=null

    var sugars:String?=null
}
