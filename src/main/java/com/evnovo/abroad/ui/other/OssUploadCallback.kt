/*
 * Finishes the upload chain. On success it stores the object key, minus the "user/" prefix, in the
 * activity's uploadKey so the verify menu item can send it; on failure it shows a toast. Both
 * callbacks reach the activity through the CompressCallback and OssTokenListener that created
 * them.
 */
package com.evnovo.abroad.ui.other

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evnovo.abroad.util.ToastUtils
import com.orhanobut.logger.Logger

import java.io.File

import xy.yj.appchina.R

class OssUploadCallback(private val compressCallback: CompressCallback, private val file: File) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * A failed upload tells the user; uploadKey keeps its previous value, so verifying stays
     * unavailable.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        Logger.d("put oss failure")
        // The OSS client calls back off the main thread, so the toast is posted to the UI thread.
        compressCallback.listener.activity.runOnUiThread { ToastUtils.showResource(R.string.nt) }
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val activity = compressCallback.listener.activity
        // The uploaded object's key without "user/": user/42/photo.jpg gives 42/photo.jpg.
        activity.uploadKey = request?.objectKey?.removePrefix("user/")
        Logger.d("key = ${activity.uploadKey}")
    }
}
