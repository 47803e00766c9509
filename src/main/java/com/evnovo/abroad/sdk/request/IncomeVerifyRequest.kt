/*
 * Request carrying identity and income strings for income verification, both optional.
 */
package com.evnovo.abroad.sdk.request

class IncomeVerifyRequest {
    var identity: String? = null
    var income: String? = null
}
