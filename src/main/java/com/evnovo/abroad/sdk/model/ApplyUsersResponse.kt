/*
 * One batch of applicant users plus the vip flag.
 */
package com.evnovo.abroad.sdk.model

class ApplyUsersResponse {

    var applyUsers: List<ApplyUser>? = null
    var vip: Boolean? = null
}
