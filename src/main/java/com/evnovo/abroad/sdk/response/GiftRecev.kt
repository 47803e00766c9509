/*
 * Serializable gift summary with wealth and glamour counts plus a nullable list of GiftRecvEntity.
 */
package com.evnovo.abroad.sdk.response

import java.io.Serializable

/**
 * 礼物收到响应结构
 */
class GiftRecev:
        Serializable {

    var wealthCnt:Int?=null
    var glamourCnt:Int?=null

    var entities:MutableList<GiftRecvEntity>?=null
}
