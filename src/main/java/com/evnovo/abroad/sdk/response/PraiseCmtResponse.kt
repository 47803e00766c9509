package com.evnovo.abroad.sdk.response

/**
 * @desc 点赞或者评论返回值
 */
class PraiseCmtResponse {
    /**
     * 是否点赞
     */
    var hasPraise = false

    /**
     * 点赞数
     */
    var praiseCnt = 0
}
