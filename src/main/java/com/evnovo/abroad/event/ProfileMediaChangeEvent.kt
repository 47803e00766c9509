/*
 * Both media lists default to null, so either or both may be omitted.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.Media

class ProfileMediaChangeEvent(var normal: List<Media>? = null, var special: List<Media>? = null)
