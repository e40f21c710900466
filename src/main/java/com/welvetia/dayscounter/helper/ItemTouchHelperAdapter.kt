/*
 * Callbacks an adapter implements so dragged items move and swiped items are dismissed.
 */
package com.welvetia.dayscounter.helper

interface ItemTouchHelperAdapter {
    /* ItemTouchHelper Actions Interface */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
