/*
 * Passes events through one shared PublishSubject. A listener receives only events published after
 * it subscribes whose class matches the requested type, subclasses included.
 */
package com.welvetia.dayscounter.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object RxBus {
    private val publisher = PublishSubject.create<Any>()
    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T : Any> listen(eventType: Class<T>): Observable<T> =
            publisher.ofType(eventType)
}
