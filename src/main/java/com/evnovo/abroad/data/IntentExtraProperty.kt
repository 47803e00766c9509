/*
 * Reads a named extra from the activity's intent on first access and caches it. A missing or
 * mistyped extra yields null and is looked up again on the next access.
 */
package com.evnovo.abroad.data

import android.support.v7.app.AppCompatActivity
import kotlin.reflect.KProperty

class IntentExtraProperty<T>(private val extraName: String) {
    private var cachedValue: T? = null
    private val defaultValue: T? = null

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T? {
        val cachedValue = cachedValue
        // The generic `as? T` cast is unchecked, so a wrong type may only fail where the value is
        // used.
        this.cachedValue = cachedValue ?: thisRef.intent?.extras?.get(extraName) as? T

        return this.cachedValue ?: defaultValue
    }
}
