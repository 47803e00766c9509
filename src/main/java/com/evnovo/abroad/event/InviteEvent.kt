/*
 * Carries one required, mutable uid string and no other data.
 */
package com.evnovo.abroad.event

class InviteEvent(var uid: String)
