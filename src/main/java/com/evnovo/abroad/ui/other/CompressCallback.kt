/*
 * Receives a File from the call chain started in OssTokenListener and uploads it asynchronously to
 * the token's bucket under the key built there, reporting the outcome to OssUploadCallback; a
 * Throwable is only logged.
 */
package com.evnovo.abroad.ui.other

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.orhanobut.logger.Logger

import java.io.File

class CompressCallback(val listener: OssTokenListener, private val response: OssTokenResponse, private val key: String, private val client: OSSClient) : a.a.a.d {
    override fun a(file: File?) {
        file?.let {
            Logger.e("after : ----- ${it.length()}")
            val request = PutObjectRequest(response.bucket, key, it.absolutePath)
            client.asyncPutObject(request, OssUploadCallback(this, it))
        }
    }

    override fun a(e: Throwable?) {
        e?.let {
            Logger.e(it.message ?: "")
        }
    }
}
