/*
 * Mutable report payload; every field but uid may stay null.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.ReportReason

class ReportRequest {

    /**
     * Reading uid before it is assigned throws.
     */
    lateinit var uid: String

    var reasons: Set<ReportReason>? = null

    var desc: String? = null

    var screenShot: List<String>? = null

    var momentId: String? = null
}
