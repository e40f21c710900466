/*
 * Declares a callback that is invoked when an adapter sort has finished.
 */
package com.welvetia.dayscounter.ui.main.common

interface SortListener {
    fun finished()
}
