/*
 * Wraps one shared Gson instance. A null object serializes as the JSON literal null, and a parse
 * failure is printed and returned as null instead of being thrown.
 */
package com.evnovo.abroad.util

import com.google.gson.Gson
import com.google.gson.JsonNull

object JsonUtils {

    private val gson = Gson()

    fun <T> toJson(o: T?): String {
        return if (o == null) {
            gson.toJson(JsonNull.INSTANCE)
        } else gson.toJson(o)
    }

    fun <T> fromJson(s: String?, classOfT: Class<T>): T? {
        var t: T? = null
        try {
            t = gson.fromJson(s, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return t
    }

}
