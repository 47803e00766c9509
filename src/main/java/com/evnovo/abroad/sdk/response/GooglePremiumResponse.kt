/*
 * One premium offer: price text, optional saving percent, special flag.
 */
package com.evnovo.abroad.sdk.response

class GooglePremiumResponse {
    var id: String = ""
    var priceUnit: String = ""
    var savePercent: Int? = null
    var isSpecial: Boolean = false
}
