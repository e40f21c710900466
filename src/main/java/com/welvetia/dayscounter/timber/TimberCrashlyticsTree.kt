package com.welvetia.dayscounter.timber

import android.util.Log

import timber.log.Timber

/**
 * Keeps warnings and errors only. No crash-reporting service is reached from here, so each entry
 * goes to android.util.Log, with the throwable.
 */
class TimberCrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.WARN) Log.w(tag, message, t) else Log.e(tag, message, t)
    }
}
