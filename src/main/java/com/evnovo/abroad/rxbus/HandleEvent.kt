package com.evnovo.abroad.rxbus

import java.lang.reflect.Method

/**
 * One @Subscribe method of a subscriber: the method, the event type it takes and the thread it
 * is called on.
 */
data class HandleEvent(val method: Method, val eventType: Class<*>, val threadMode: ThreadMode)
