/*
 * Empty class with no fields or arguments; only its type carries meaning.
 */
package com.evnovo.abroad.event

class RecommendEvent
