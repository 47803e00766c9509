/*
 * Maps each ThreadMode to an RxJava scheduler. MAIN uses Android's main thread, IO and COMPUTE use
 * shared thread pools, and NEW starts a fresh thread for each unit of work.
 */
package com.evnovo.abroad.rxbus

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

enum class ThreadMode {
    MAIN,
    IO,
    NEW,
    COMPUTE
}

fun getScheduler(threadMode: ThreadMode): Scheduler {
    return when (threadMode) {
        ThreadMode.MAIN -> AndroidSchedulers.mainThread()
        ThreadMode.IO -> Schedulers.io()
        ThreadMode.NEW -> Schedulers.newThread()
        ThreadMode.COMPUTE -> Schedulers.computation()
    }
}
