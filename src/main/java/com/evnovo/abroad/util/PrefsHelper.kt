/*
 * Hands out one shared helper whose preferences file is held in the companion object. Each open
 * call therefore switches the file for every holder of the helper.
 */
package com.evnovo.abroad.util

import android.content.Context
import android.content.SharedPreferences

class PrefsHelper {
    companion object {

        private val INSTANCE = PrefsHelper()

        private var prefs: SharedPreferences? = null

        fun open(context: Context, preferenceName: String): PrefsHelper {
            prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            return INSTANCE
        }
    }

    fun put(key: String, value: String) {
        // open must run first, because prefs is asserted non-null here. apply writes
        // asynchronously.
        prefs!!.edit().putString(key, value).apply()
    }

    fun get(key: String): String? {
        var value: String? = null
        try {
            // Returns null before open or for an absent key, and an empty string if the read
            // throws.
            value = if (prefs != null) prefs!!.getString(key, null) else null
        } catch (e: Exception) {
            e.printStackTrace()
            value = ""
        }

        return value
    }
}
