/*
 * Declares the callbacks a host receives for card taps and reordered event lists.
 */
package com.welvetia.dayscounter.ui.main.common

import com.welvetia.dayscounter.data.model.Event

interface CommonImpl {

    fun onClickCard(event: Event)

    fun updateSortIndex(events: List<Event>)
}
