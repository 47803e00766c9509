/*
 * Requests the coin list, optionally tagged with the payment entry point.
 */
package com.evnovo.abroad.sdk.request

class ListCoinsRequest(var payEntry: PayEntry? = null) {

}
