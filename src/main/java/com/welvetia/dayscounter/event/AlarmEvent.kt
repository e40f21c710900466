/*
 * Pairs an operation type with an optional persisted and an optional current Event, both null
 * unless given.
 */
package com.welvetia.dayscounter.event

import com.welvetia.dayscounter.data.enums.OperationType
import com.welvetia.dayscounter.data.model.Event

data class AlarmEvent(
    val type: OperationType,
    val persistedEvent: Event? = null,
    val currentEvent: Event? = null
)
