package com.evnovo.abroad.event

/**
 * @desc  申请权限 成功之后 的通知事件
 */
class ApplyPermissionEvent
