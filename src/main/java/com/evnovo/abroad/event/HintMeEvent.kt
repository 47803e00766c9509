package com.evnovo.abroad.event

/**
 * @desc  隐身模式变化
 *
 */

class HintMeEvent(var hidden: Boolean)
