/*
 * One content block of a theme, made of text and an image URL. Both are optional.
 */
package com.evnovo.abroad.sdk.model

class ThemeContent {
    var content: String? = null
    var imgUrl: String? = null
}
