/*
 * Handles the index request's result by casting it to Boolean and otherwise ignoring it.
 */
package com.evnovo.abroad.ui.splash

import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener

/**
 * 首页接口回调,结果不做处理
 */
class IndexListener : CommonOnNextListener<Any?>() {
    override fun onNext(any: Any?) {
        any as Boolean
    }
}
