package com.evnovo.abroad.ui.other

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.orhanobut.logger.Logger

import java.io.File

class OssUploadCallback(private val compressCallback: CompressCallback, private val file: File) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * A failed upload is only logged; uploadKey keeps its previous value, so verifying stays
     * unavailable.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        Logger.d("put oss failure")
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val activity = compressCallback.listener.activity
        // The uploaded object's key without "user/": user/42/photo.jpg gives 42/photo.jpg.
        activity.uploadKey = request?.objectKey?.removePrefix("user/")
        Logger.d("key = ${activity.uploadKey}")
    }
}
