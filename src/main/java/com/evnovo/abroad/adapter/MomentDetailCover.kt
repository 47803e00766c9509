package com.evnovo.abroad.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The rows of the moment detail list, in list order: the moment, its comments, or the empty hint.
 */
enum class MomentDetailCoverType {
    HEADER, CMT, CMT_EMPTY
}

/**
 * item is the MomentUserFilterResponse of a HEADER, the CommentUser of a CMT, and null for
 * CMT_EMPTY.
 */
class MomentDetailCover(var coverType: MomentDetailCoverType, var item: Any? = null) : MultiItemEntity {
    override fun getItemType(): Int {
        return coverType.ordinal
    }
}
