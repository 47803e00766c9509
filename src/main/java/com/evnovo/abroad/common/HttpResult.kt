/*
 * Gson fills this generic envelope from the status, data and msg fields; data and msg may be null.
 */
package com.evnovo.abroad.common

import com.google.gson.annotations.SerializedName

data class HttpResult<T>(
        @SerializedName("status")
        var status: Int,
        @SerializedName("data")
        var data: T?,
        @SerializedName("msg")
        var msg: String?
)
