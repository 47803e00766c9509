/*
 * Holds an id, a background, a description and a list of RecommendTheme items.
 */
package com.evnovo.abroad.sdk.model

class ThemeLv2Response {

    var id: String? = null
    var bgImg: String? = null
    var description: String? = null
    var recommendThemes: List<RecommendTheme>? = null
}
