package com.evnovo.abroad.data

/**
 * Delegate factory, e.g. `val id by extra<String>("id")` inside an activity.
 */
fun <T> extra(extra: String) = IntentExtraProperty<T>(extra)
