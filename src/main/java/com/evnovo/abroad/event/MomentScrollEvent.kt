/*
 * One mutable isUp flag with no default, so the direction must always be given.
 */
package com.evnovo.abroad.event

class MomentScrollEvent(var isUp: Boolean)
