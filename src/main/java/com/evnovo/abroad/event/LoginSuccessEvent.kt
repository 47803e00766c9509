/*
 * Empty class; it has no fields, so only its type tells receivers anything.
 */
package com.evnovo.abroad.event

class LoginSuccessEvent
