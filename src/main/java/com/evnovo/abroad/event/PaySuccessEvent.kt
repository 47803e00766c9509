package com.evnovo.abroad.event

/**
 * @desc 支付成功事件
 *
 */

class PaySuccessEvent
