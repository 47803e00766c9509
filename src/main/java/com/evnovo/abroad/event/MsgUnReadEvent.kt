/*
 * Empty class with no data; its type alone is what receivers see.
 */
package com.evnovo.abroad.event

class MsgUnReadEvent
