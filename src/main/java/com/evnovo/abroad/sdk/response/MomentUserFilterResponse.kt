/*
 * Carries one moment in a feed: the author's details, the text and media, praise and comment
 * counts, and advert fields. It implements Serializable, so each field type it holds must be
 * serializable too or writing it will fail.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.Role
import java.io.Serializable

/**
 * 最新的动态数据
 */
class MomentUserFilterResponse : Serializable {
    var adType: ADType? = null
    var avatar: String? = null
    var baseInfo: String? = null
    var browserType: BrowserType? = null
    var cmtCnt = 0
    var cmtUsers: List<CommentUser>? = null
    var content: String? = null
    var contentPic: String? = null
    var distanceAndTime: String? = null
    /**
     * The current user's praise state, kept next to praiseCnt, the total.
     */
    var hasPraise = false
    var isVerified = false
    var isVip = false
    var medias: List<Media>? = null
    var name: String? = null
    var praiseCnt = 0
    var promoteUrl: String? = null
    var role: Role? = null
    var uid: String? = null
    var url: String? = null
    var urlTitle: String? = null
    /**
     * Non-null and empty by default, unlike uid and the other nullable identifiers.
     */
    var id: String = ""
    /**
     * Nullable, yet starts as an empty list.
     */
    var tags: List<String>? = arrayListOf()
    var gender : Gender = Gender.MALE

    //动态类型
    var type: MomentType = MomentType.NORMAL
}
