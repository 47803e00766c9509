/*
 * Coin balance plus coin entries; list defaults to empty, not null.
 */
package com.evnovo.abroad.sdk.response

import java.util.ArrayList

class ListCoinsResponse {
    var coins: Int = 0
    var list: List<CoinResponse> = ArrayList()
}
