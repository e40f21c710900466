/*
 * Keeps one process-wide BoxStore, built by init from the application context. Reading boxStore
 * before init runs throws, because the property is lateinit.
 */
package com.welvetia.dayscounter.utils

import android.content.Context
import com.welvetia.dayscounter.data.model.MyObjectBox
import io.objectbox.BoxStore

object ObjectBox {

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }
}
