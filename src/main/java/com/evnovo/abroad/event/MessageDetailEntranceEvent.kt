/*
 * Carries a single required sid string, mutable after construction, and nothing else.
 */
package com.evnovo.abroad.event

class MessageDetailEntranceEvent(var sid: String)
