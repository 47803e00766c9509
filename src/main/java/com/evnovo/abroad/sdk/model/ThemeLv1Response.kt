/*
 * An entry with an id, two flags and a Media image. All of them are nullable.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Media

/**
 * 一级响应实体
 */
class ThemeLv1Response {
    var id: String? = null
    var hotTheme: Boolean? = null
    var newTheme: Boolean? = null
    var img: Media? = null
}
