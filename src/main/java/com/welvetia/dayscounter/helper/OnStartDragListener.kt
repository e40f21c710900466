/*
 * Callback through which a list row asks its host to start dragging it.
 */
package com.welvetia.dayscounter.helper

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
