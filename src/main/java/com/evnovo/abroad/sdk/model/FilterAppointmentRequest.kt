/*
 * Adds an optional appointment type to the paging fields that PagerRequest supplies.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.PagerRequest

class FilterAppointmentRequest : PagerRequest() {
    var type : AppointmentType? = null
}
