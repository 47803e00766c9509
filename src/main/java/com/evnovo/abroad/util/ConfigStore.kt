/*
 * Persists the whole Config as one JSON string under a single key in a named preferences file.
 */
package com.evnovo.abroad.util

import android.content.Context
import com.evnovo.abroad.sdk.common.Config
import com.orhanobut.logger.Logger

object ConfigStore {
    object ConfigKeys {
        const val prefName = "global_pref"
        const val configKey = "global_config_v1"
    }

    /**
     * Returns a default Config when the JSON parses to null or any step throws, so callers never
     * get null; the error is only logged.
     */
    fun loadConfig(content: Context): Config {
        return try {
            val prefs = PrefsHelper.open(content, ConfigKeys.prefName)
            val json = prefs.get(ConfigKeys.configKey)
            JsonUtils.fromJson(json, Config::class.java) ?: Config()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
            Config()
        }
    }

    fun saveConfig(context: Context, config: Config?) {
        // A null config is ignored, and the stored value stays unchanged.
        config ?: return
        val prefs = PrefsHelper.open(context, ConfigKeys.prefName)
        prefs.put(ConfigKeys.configKey, JsonUtils.toJson(config))
    }
}
