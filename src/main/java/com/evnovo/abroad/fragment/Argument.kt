/*
 * Serializable wrapper for a media list, so it can be stored in a fragment's argument Bundle.
 */
package com.evnovo.abroad.fragment

import com.evnovo.abroad.sdk.common.Media
import java.io.Serializable

class Argument(var media: List<Media>) : Serializable
