/*
 * Wraps one required SearchLocation, mutable after construction, with nothing else.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.model.SearchLocation

class PlaceSelectedEvent(var location: SearchLocation)
