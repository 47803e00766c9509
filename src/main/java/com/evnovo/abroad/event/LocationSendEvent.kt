package com.evnovo.abroad.event

/**
 * @desc 发送
 *
 */

class LocationSendEvent(var lat: Double, var lon: Double, var targetId: String? = null, var uri: String? = null)
