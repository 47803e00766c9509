/*
 * Holds a subscriber object together with its CompositeDisposable and a set of HandleEvent
 * entries. Only the disposable can be read from outside, through getCompositeDisposable.
 */
package com.evnovo.abroad.rxbus

import io.reactivex.disposables.CompositeDisposable

class SubscribeContainer(target: Any, compositeDisposable: CompositeDisposable, methodContainer: HashSet<HandleEvent>) {
    private var mTarget: Any = target
    private var mCompositeDisposable: CompositeDisposable = compositeDisposable
    private var mMethodContainer: HashSet<HandleEvent> = methodContainer
    fun getCompositeDisposable(): CompositeDisposable {
        return mCompositeDisposable
    }
}
