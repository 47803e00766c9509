/*
 * Event object carrying a single user id string.
 */
package com.evnovo.abroad.event

class UserDetailResponseChangeEvent(var uid: String)
