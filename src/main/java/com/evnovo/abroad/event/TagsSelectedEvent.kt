/*
 * Event object carrying a list of integer tag values.
 */
package com.evnovo.abroad.event

class TagsSelectedEvent(var tags: List<Int>)
