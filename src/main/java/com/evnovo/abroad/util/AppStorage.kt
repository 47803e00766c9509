package com.evnovo.abroad.util

import android.os.Environment

object AppStorage {
    /**
     * The shared Download folder, where downloaded voice files are kept.
     */
    fun getDownloadPath(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    }
}
