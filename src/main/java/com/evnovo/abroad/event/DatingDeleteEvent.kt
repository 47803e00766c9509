/*
 * Carries an aid string and an isPublish flag, both required and mutable.
 */
package com.evnovo.abroad.event

class DatingDeleteEvent(var isPublish: Boolean, var aid: String)
