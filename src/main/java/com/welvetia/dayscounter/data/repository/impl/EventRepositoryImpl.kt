/*
 * Implements EventRepository over an ObjectBox store. Each method wraps its database work in
 * Single.fromCallable or Completable.fromAction, so it runs on the subscriber's scheduler and a
 * thrown exception reaches onError. Each call looks up the Event box from the shared
 * ObjectBox.boxStore.
 */
package com.welvetia.dayscounter.data.repository.impl

import com.welvetia.dayscounter.data.model.Event
import com.welvetia.dayscounter.data.model.Event_
import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.utils.ObjectBox

import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.Date

class EventRepositoryImpl : EventRepository {


    /**
     * Upcoming means endDate strictly after the instant of the call, listed by highest sortIndex
     * first.
     */
    override fun getEventsDesc(): Single<List<Event>> = Single.fromCallable {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        return@fromCallable box
            .query()
            .greater(Event_.endDate, Date())
            .order(Event_.sortIndex, QueryBuilder.DESCENDING)
            .build()
            .find()
    }

    /**
     * The strict less-than also matters: an event whose endDate equals the query instant appears
     * in neither this list nor getEventsDesc.
     */
    override fun getCompletedEventsDesc(): Single<List<Event>> = Single.fromCallable {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        return@fromCallable box
            .query()
            .less(Event_.endDate, Date())
            .order(Event_.sortIndex, QueryBuilder.DESCENDING)
            .build()
            .find()
    }

    override fun addEvent(event: Event): Completable = Completable.fromAction {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        box.put(event)
    }

    override fun getEventById(id: Long): Single<Event> = Single.fromCallable {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        // Box.get returns null for an unknown id, and a null from fromCallable makes the Single
        // fail with NullPointerException instead of emitting.
        return@fromCallable box[id]
    }

    override fun getMaxSortIndex(): Single<Int> = Single.fromCallable {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        // Loads and sorts every event just to read the first one. For indices 3, 7 and 5 the
        // result is 8, and an empty box gives 1.
        val events = box.query().order(Event_.sortIndex, QueryBuilder.DESCENDING).build().find()
        return@fromCallable if(events.isNotEmpty()){
            var sortIndex =  events[0].sortIndex
            ++sortIndex
        }else{
            1
        }
    }

    override fun bulkUpdate(events: List<Event>): Completable = Completable.fromAction {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        // Entities with id 0 are inserted and the rest are overwritten by id, all in one
        // transaction.
        box.put(events)
    }

    override fun deleteEvent(event: Event): Completable = Completable.fromAction {
        val box: Box<Event> = ObjectBox.boxStore.boxFor(Event::class.java)
        box.remove(event)
    }


}
