/*
 * Wraps one required SearchEntity, stored in the mutable field item.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.model.SearchEntity

class SelectedFinishEvent(var item: SearchEntity)
