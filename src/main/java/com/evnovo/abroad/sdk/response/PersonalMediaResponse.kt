package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Media

/**
 * 用户所有的私人相册
 */
class PersonalMediaResponse {
    //正常相册
    var album : List<Media>? = null

    //正常和视频相册
    var albumNormalAndVideo : List<Media>? = null
}
