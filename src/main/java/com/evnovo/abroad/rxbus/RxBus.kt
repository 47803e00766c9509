package com.evnovo.abroad.rxbus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.reflect.InvocationTargetException

/**
 * Posts events to the @Subscribe methods of registered objects. Each method gets the events that
 * are instances of its one parameter type, on the scheduler of its [ThreadMode].
 */
class RxBus private constructor() {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    private val containers = HashMap<Any, SubscribeContainer>()

    fun post(event: Any) {
        bus.onNext(event)
    }

    /**
     * Registering an object twice keeps one registration.
     */
    fun register(subscriber: Any) {
        synchronized(containers) {
            if (containers.containsKey(subscriber)) {
                return
            }
            val handlers = findHandlers(subscriber)
            val disposables = CompositeDisposable()
            for (handler in handlers) {
                disposables.add(bus.ofType(handler.eventType)
                        .observeOn(getScheduler(handler.threadMode))
                        .subscribe { event -> invoke(handler, subscriber, event) })
            }
            containers[subscriber] = SubscribeContainer(subscriber, disposables, handlers)
        }
    }

    fun unRegister(subscriber: Any) {
        synchronized(containers) {
            containers.remove(subscriber)?.getCompositeDisposable()?.dispose()
        }
    }

    /**
     * The @Subscribe methods of the subscriber's class and its superclasses; an overridden method
     * counts once.
     */
    private fun findHandlers(subscriber: Any): HashSet<HandleEvent> {
        val handlers = HashSet<HandleEvent>()
        val signatures = HashSet<String>()
        var type: Class<*>? = subscriber.javaClass
        while (type != null && !type.name.startsWith("java.") && !type.name.startsWith("android.")) {
            for (method in type.declaredMethods) {
                val subscribe = method.getAnnotation(Subscribe::class.java) ?: continue
                if (method.parameterTypes.size != 1) {
                    throw RxBusException("@Subscribe method ${method.name} must take one parameter")
                }
                if (signatures.add(method.name + method.parameterTypes[0].name)) {
                    method.isAccessible = true
                    handlers.add(HandleEvent(method, method.parameterTypes[0], subscribe.threadMode))
                }
            }
            type = type.superclass
        }
        return handlers
    }

    private fun invoke(handler: HandleEvent, subscriber: Any, event: Any) {
        try {
            handler.method.invoke(subscriber, event)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    companion object {
        private val instance = RxBus()

        fun get(): RxBus = instance
    }
}
