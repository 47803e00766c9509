package com.evnovo.abroad.sdk.request

/**
 * Picks which like list a LikeRequest pages through.
 */
enum class LikeEnum {
    ILIKE,//我喜欢的
    LIKEME//喜欢我的
}
