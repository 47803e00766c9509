/*
 * Empty class holding no data; only its type distinguishes it.
 */
package com.evnovo.abroad.event

class PushMessageRecevEvent
