/*
 * All three place fields default to null, so any subset may be given.
 */
package com.evnovo.abroad.event

class LocationEvent(var country: String? = null, var state: String? = null, var city: String? = null)
