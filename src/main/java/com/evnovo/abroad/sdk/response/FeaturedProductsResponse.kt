/*
 * Product entry in which id and title are lateinit and throw if read before being set.
 */
package com.evnovo.abroad.sdk.response

class FeaturedProductsResponse {

    /**
     * 产品id
     */
    lateinit var id: String

    /**
     * 排序
     */
    var offset: Int? = null

    /**
     * 产品标题
     */
    lateinit var title: String

    /**
     * 产品获得金币数
     */
    var coins: String? = null
}
