/*
 * Request body naming an optional appointment type for default background pictures.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.model.AppointmentType

class GetDefaultBgPicRequest(var type: AppointmentType? = null) {

}
