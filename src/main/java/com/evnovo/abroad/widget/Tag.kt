/*
 * Serializable holder of integer indexes into role-specific tag string arrays.
 */
package com.evnovo.abroad.widget

import java.io.Serializable

class Tag(var tags: List<Int>? = null) : Serializable
