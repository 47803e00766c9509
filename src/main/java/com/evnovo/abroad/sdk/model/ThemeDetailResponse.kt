/*
 * Theme detail with its location, interest data, content blocks and appointment type.
 */
package com.evnovo.abroad.sdk.model

/**
 * 主题详情响应实体
 */
class ThemeDetailResponse {
    var id: String? = null
    var title: String? = null
    var bgImg: String? = null
    var description: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var interestUsers: List<SimpleUser>? = null
    /**
     * Nullable, so a missing count is not the same as zero.
     */
    var interestCount: Int? = null
    var meInterest: Boolean? = null
    /**
     * Each entry pairs text with an image URL.
     */
    var contents: List<ThemeContent>? = null
    var type: AppointmentType? = null
}
