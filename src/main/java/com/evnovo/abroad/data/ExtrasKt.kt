package com.evnovo.abroad.data

/**
 * Delegate factory, e.g. `val id by intentExtra<String>("id")` inside an activity.
 */
fun <T> intentExtra(extra: String) = IntentExtraProperty<T>(extra)
