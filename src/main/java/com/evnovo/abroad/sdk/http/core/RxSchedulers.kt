/*
 * Supplies RxJava transformers that subscribe upstream on the io scheduler and deliver results on
 * the Android main thread. The Api variants also pass each HttpResult through HttpResultFunc, so a
 * non-zero status or missing data reaches the subscriber as an ApiException in onError. Variants
 * that take a CompositeDisposable add each subscription's Disposable to it when it is subscribed,
 * so the caller can dispose them all together. A null container is skipped.
 */
package com.evnovo.abroad.sdk.http.core

import android.support.v4.widget.SwipeRefreshLayout
import com.evnovo.abroad.common.HttpResult
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object RxSchedulers{
    /**
     * 线程
     */
    fun <T> io_main_flowable(): FlowableTransformer<T, T> {
        return FlowableTransformer { flowable ->
            flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T> ioMainObservable(d:CompositeDisposable?):ObservableTransformer<T,T>{
        return ObservableTransformer { observable ->  observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    d?.add(disposable)
                }
        }
    }


    fun <T> ioMainApiObservable(d:CompositeDisposable?): ObservableTransformer<HttpResult<T>, T> {
        // Because map sits before observeOn, HttpResultFunc runs on the io thread, and its
        // exceptions are delivered on the main thread.
        return ObservableTransformer { observable ->  observable.subscribeOn(Schedulers.io())
                .map(HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    d?.add(disposable)
                } }
    }


    /**
     * No disposable container is attached here, so the caller has to keep and dispose the
     * subscription itself.
     */
    fun <T> ioAsyncApiObservable(): ObservableTransformer<HttpResult<T>, T> {
        return ObservableTransformer { observable -> observable
                .subscribeOn(Schedulers.io())
                .map(HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread()) }
    }


    fun <T> ioMainApiObservable(d:CompositeDisposable?,refreshView: SwipeRefreshLayout?): ObservableTransformer<HttpResult<T>, T>{
        return ObservableTransformer { observable ->  observable.subscribeOn(Schedulers.io())
                .map(HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    d?.add(disposable)
                    // The indicator turns on at subscribe and off on error or completion.
                    // doOnSubscribe runs on whichever thread calls subscribe.
                    refreshView?.isRefreshing = true
                }
                .doOnError { refreshView?.isRefreshing = false }
                .doOnComplete { refreshView?.isRefreshing = false }
        }
    }
}
