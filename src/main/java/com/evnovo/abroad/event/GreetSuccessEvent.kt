package com.evnovo.abroad.event

/**
 * @desc 打招呼成功
 */

class GreetSuccessEvent(val uid: String)
