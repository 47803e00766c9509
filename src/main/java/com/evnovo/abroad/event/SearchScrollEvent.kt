/*
 * One required, mutable isUp flag; same shape as MomentScrollEvent.
 */
package com.evnovo.abroad.event

class SearchScrollEvent(var isUp: Boolean)
