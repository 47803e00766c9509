/*
 * One earning task with category, title, description, done count and weekly count, all starting
 * non-null.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.EarnCoinsTaskEnum

class EarnCoinsTaskResponse {

    var cate: EarnCoinsTaskEnum = EarnCoinsTaskEnum.KEEP_LOGIN


    var title: String = ""
    var desc: String = ""

    /**
     * 已完成次数
     */
    var cnt: Int = 0

    var cntWeekly: Int = 0
}
