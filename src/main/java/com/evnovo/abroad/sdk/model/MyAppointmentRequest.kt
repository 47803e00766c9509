/*
 * A paged request for the user's own appointments; myPublish defaults to false but is nullable.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.PagerRequest

class MyAppointmentRequest(
    var myPublish: Boolean? = false,
) : PagerRequest() {

}
