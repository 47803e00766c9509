/*
 * Serializable holder for the header row's background image URL and description.
 */
package com.evnovo.abroad.adapter

import java.io.Serializable

class DatingThemeDetailHeader(var bgImg: String? = null, var description: String? = null) : Serializable
