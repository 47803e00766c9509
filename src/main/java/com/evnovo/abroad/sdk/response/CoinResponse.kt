package com.evnovo.abroad.sdk.response

/**
 * 金币价格响应
 */
class CoinResponse {

    /**
     * ID
     */
    var id:String?=null

    /**
     * price
     */
    var price:String?=null

    /**
     * 默认金币
     */
    var coin:String?=null

    /**
     * 赠送值
     */
    var off:String?=null

    /**
     * buy url
     */
    var buyUrl:String?=null
}
