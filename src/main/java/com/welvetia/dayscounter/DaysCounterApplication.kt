/*
 * Sets up app-wide services once when the process starts: it calls the Hilt base onCreate first,
 * then ObjectBox.init with this context, plants TimberCrashlyticsTree, and starts Mobile Ads.
 */
package com.welvetia.dayscounter

import com.google.android.gms.ads.MobileAds
import com.welvetia.dayscounter.timber.TimberCrashlyticsTree
import com.welvetia.dayscounter.utils.ObjectBox
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp
class DaysCounterApplication : Hilt_DaysCounterApplication() {
    override fun onCreate() {
        super.onCreate()

        ObjectBox.init(this)
        setupTimber()
        initializeMobileAds()
    }

    private fun setupTimber() {
        Timber.plant(TimberCrashlyticsTree())
    }

    private fun initializeMobileAds() {
        // The empty callback means initialization completion is ignored here.
        MobileAds.initialize(this) {}
        MobileAds.setAppMuted(true)
    }
}
