/*
 * Wraps one required, mutable AppointmentType value with no default.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.model.AppointmentType

class DatingTypeSelectedEvent(var type: AppointmentType)
