/*
 * A Serializable theme summary with a title, an image, a description and interest data.
 */
package com.evnovo.abroad.sdk.model

import java.io.Serializable

class RecommendTheme : Serializable {
    var id: String? = null
    var bgImg: String? = null
    var title: String? = null
    var description: String? = null
    var interestUsers: List<SimpleUser>? = null
    /**
     * This is nullable, so a missing count is not the same as zero.
     */
    var interestCount: Int? = null
    var meInterest: Boolean? = null
}
