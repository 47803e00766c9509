/*
 * A request carrying an optional pushId, which is null by default.
 */
package com.evnovo.abroad.sdk.model

class PushRegRequest(var pushId: String? = null) {
}
