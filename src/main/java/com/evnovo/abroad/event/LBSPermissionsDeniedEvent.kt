package com.evnovo.abroad.event

/**
 * @desc  定位功能影响
 *
 */

class LBSPermissionsDeniedEvent(var flag: Boolean)
