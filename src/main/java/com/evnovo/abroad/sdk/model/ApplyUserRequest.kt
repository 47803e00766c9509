/*
 * Paged request for the applicants of one appointment, using PagerRequest's paging.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.PagerRequest

class ApplyUserRequest(
       var appointmentId: String? = null
) : PagerRequest()
