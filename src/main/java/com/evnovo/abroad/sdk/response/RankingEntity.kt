/*
 * Mutable holder for one ranked user, with non-null defaults for the identity fields.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Gender

class RankingEntity {
    var id: String = ""
    var avatar: String = ""
    var name: String = ""
    var gender: Gender = Gender.MALE
    var isVerified: Boolean = false
    var isVip: Boolean = false
    var rank: Int = 0
    /**
     * Null means no count was set.
     */
    var coins: Int? = null
    var gifts: Int? = null
}
