/*
 * Comment request whose momentId and content default to empty strings, never null.
 */
package com.evnovo.abroad.sdk.request

class CommentMomentRequest {
    //    用戶发布说说的id
    var momentId: String = ""

    //    评论的内容
    var content: String = ""

}
