/*
 * Request wrapper whose only field, the appointment type, defaults to null.
 */
package com.evnovo.abroad.sdk.model

class RecommendThemeRequest(var appointmentType: AppointmentType? = null) {

}
