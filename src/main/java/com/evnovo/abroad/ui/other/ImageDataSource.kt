/*
 * Serializable bundle of image URLs, selected URL and optional index.
 */
package com.evnovo.abroad.ui.other

import java.io.Serializable

class ImageDataSource(var dataSource: MutableList<String>, var selectedUrl: String, var index: Int? = null) : Serializable
