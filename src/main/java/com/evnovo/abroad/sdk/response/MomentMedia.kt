/*
 * A Media item that also records which moment it belongs to.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Media

class MomentMedia : Media() {
    var momentId: String? = null
}
