/*
 * Wraps filtered home users; data stays null unless it is set.
 */
package com.evnovo.abroad.sdk.response

class ListHomeWithFilterResponse {
    var data: List<HomeUserResponse>? = null
}
