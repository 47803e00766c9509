package com.evnovo.abroad.sdk.request

/**
 * Picks which gift list a ListGiftRequest pages through.
 */
enum class GiftEnum {
    SENT,//送出的
    RECEIVE//收到的
}
