/*
 * Callbacks that let a list row change its look while dragged and restore it afterwards.
 */
package com.welvetia.dayscounter.helper

interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
