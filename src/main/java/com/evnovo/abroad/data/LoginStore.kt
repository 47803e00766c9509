/*
 * Stores the login response inside the persisted Config, using ConfigStore with the application
 * instance as context. Saving reads, changes and rewrites the whole config. Loading falls back to
 * an empty LoginResponse when none is stored or reading throws.
 */
package com.evnovo.abroad.data

import com.evnovo.abroad.common.App
import com.evnovo.abroad.sdk.common.Config
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.ConfigStore
import com.orhanobut.logger.Logger

object LoginStore {
    fun loadConfig(): Config = ConfigStore.loadConfig(App.instance)

    fun saveConfig(config: Config) = ConfigStore.saveConfig(App.instance, config)

    fun saveLoginInfo(response: LoginResponse) {
        val config = loadConfig()
        config.loginInfo = response
        saveConfig(config)
    }

    fun loadLoginInfo(): LoginResponse {
        return try {
            loadConfig().loginInfo ?: LoginResponse()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
            LoginResponse()
        }
    }
}
