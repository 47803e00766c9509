/*
 * Handles the verify response by posting it on RxBus for other subscribers and then closing the
 * activity that sent the request.
 */
package com.evnovo.abroad.ui.other

import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.response.StatusVerifyResponse

/**
 * 颜值检测
 */
class VerifyResultListener(private val activity: BeautyVerifyActivity) : CommonOnNextListener<StatusVerifyResponse>() {
    override fun onNext(response: StatusVerifyResponse) {
        RxBus.get().post(response)
        activity.finish()
    }
}
