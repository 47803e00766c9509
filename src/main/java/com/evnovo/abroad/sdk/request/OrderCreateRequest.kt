/*
 * Order creation request holding pid and taking a PayEntry constructor argument.
 */
package com.evnovo.abroad.sdk.request

class OrderCreateRequest(var pid: String, payEntry: PayEntry) {

}
