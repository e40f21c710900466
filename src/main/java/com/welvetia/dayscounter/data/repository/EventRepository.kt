/*
 * Declares event storage operations as RxJava Single and Completable results, whose work runs only
 * when subscribed.
 */
package com.welvetia.dayscounter.data.repository

import com.welvetia.dayscounter.data.model.Event

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface EventRepository {

    fun getEventsDesc(): Single<List<Event>>

    fun getCompletedEventsDesc(): Single<List<Event>>

    fun addEvent(event: Event): Completable

    fun getEventById(id: Long): Single<Event>

    /**
     * The implementation returns the next index to assign, not the current maximum.
     */
    fun getMaxSortIndex(): Single<Int>

    fun bulkUpdate(events: List<Event>): Completable

    fun deleteEvent(event : Event) :Completable
}
