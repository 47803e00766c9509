package com.evnovo.abroad.sdk.http.callback

import com.evnovo.abroad.common.App
import com.evnovo.abroad.exception.ApiException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import xy.yj.appchina.R

/**
 * Adapts a CommonOnNextListener to an RxJava2 Observer, passing values and completion straight
 * through.
 */
class CommonSubscriber<T> constructor(private val mCommonOnNextListener: CommonOnNextListener<T>) : Observer<T> {

    override fun onComplete() {
        mCommonOnNextListener.onCompleted()
    }

    override fun onSubscribe(d: Disposable) {
        //可在这里弹个dialog什么的
    }

    override fun onNext(value: T) {
        mCommonOnNextListener.onNext(value)
    }

    /**
     * Any error that is not an ApiException is wrapped under ERROR_CODE_UNKNOWN_HOST, so a
     * timeout, for example, takes the listener's log-only branch and then onCompleted.
     */
    override fun onError(e: Throwable) {
        if (e is ApiException) {
            mCommonOnNextListener.onError(e)
        } else {
            mCommonOnNextListener.onError(ApiException(ApiException.ERROR_CODE_UNKNOWN_HOST,
                    App.instance.getString(R.string.nt)))
        }
    }

}
