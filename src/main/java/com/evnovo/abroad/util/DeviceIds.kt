/*
 * Concatenates the "android_id" system setting with Build.SERIAL into one device id string.
 */
package com.evnovo.abroad.util

import android.os.Build
import android.provider.Settings
import com.evnovo.abroad.common.App

object DeviceIds {
    fun getDeviceId(): String = Settings.System.getString(App.instance.contentResolver, "android_id") + Build.SERIAL
}
