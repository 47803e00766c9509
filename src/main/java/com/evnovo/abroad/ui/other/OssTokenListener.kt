/*
 * Builds an OSS client from a fetched token and starts uploading the camera file. It derives the
 * object key from the user's uid and the file name. It then hands the file, the activity's saved
 * path and a CompressCallback carrying the client, key and token to a call chain.
 */
package com.evnovo.abroad.ui.other

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.util.OssCredentialProvider
import com.orhanobut.logger.Logger

import java.io.File

class OssTokenListener(val activity: BeautyVerifyActivity, private val file: File) : CommonOnNextListener<OssTokenResponse>() {
    override fun onNext(response: OssTokenResponse) {
        val configuration = ClientConfiguration()
        // The OSS client takes these timeouts in milliseconds, so 15 * 1000 is 15 seconds.
        configuration.connectionTimeout = 15 * 1000
        configuration.socketTimeout = 15 * 1000
        configuration.maxConcurrentRequest = 5
        configuration.maxErrorRetry = 2
        val client = OSSClient(activity, response.endpoint, OssCredentialProvider(response), configuration)
        val key = "user/" + activity.loginResponse.uid + "/" + file.name
        Logger.d("file name =  ${file.name}")
        //压缩上传图片
        Logger.e("before : ----- ${file.length()}")
        a.a.a.c.a(activity).a(file).a().a(activity.savedPath).a(CompressCallback(this, response, key, client)).b()
    }
}
