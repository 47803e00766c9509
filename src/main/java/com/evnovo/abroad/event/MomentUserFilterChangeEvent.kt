package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.MomentUserCategory

/**
 * @desc 点赞和评论变更
 *
 */

class MomentUserFilterChangeEvent(var id: String, var praiseCnt: Int, var cmtCnt: Int? = null, var cate: MomentUserCategory? = null)
