package com.evnovo.abroad.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 创建订单响应参数
 */
class CreateOrderResponse {

    /**
     * 订单id
     */
    @SerializedName(value = "oid")
    var orderId:String?=null
}
