package com.evnovo.abroad.event

/**
 * @desc 登出
 *
 */

class LogoutEvent
