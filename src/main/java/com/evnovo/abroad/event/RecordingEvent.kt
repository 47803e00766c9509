/*
 * Wraps one required Media value, stored in the mutable field key.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.Media

class RecordingEvent(var key: Media)
