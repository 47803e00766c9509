/*
 * Kind of a moment: a promoted advert or a normal post.
 */
package com.evnovo.abroad.sdk.response

enum class MomentType {
    //推广中的广告
    PROMOTE,

    //正常
    NORMAL,
}
