/*
 * Carries a sort type, a sort target and whether to persist the choice. Its properties are var, so
 * holders can change them later.
 */
package com.welvetia.dayscounter.event

import com.welvetia.dayscounter.data.enums.SortObject
import com.welvetia.dayscounter.data.enums.SortType

data class SortEvent(
    var sortType: SortType,
    var sortObject: SortObject,
    var persistSort: Boolean
)
