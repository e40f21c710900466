/*
 * Supplies ad configuration: it computes an anchored adaptive banner size from the display's real
 * width in density-independent pixels, returns the interstitial unit id, and holds a count
 * constant named for limiting interstitial shows.
 */
package com.welvetia.dayscounter.ad

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize

object AdManager {
    const val LIMITER_BEFORE_SHOW_INTERSTITIAL_AD = 5

    fun getAdSize(context: Context): AdSize {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            val activity = context as Activity
            activity.windowManager.defaultDisplay
        }
        val displayMetrics = DisplayMetrics()
        display?.getRealMetrics(displayMetrics)
        val density = displayMetrics.density
        // Width in dp, truncated: a display 1080 pixels wide at density 2.625 gives 411.
        val adWidth = (displayMetrics.widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun getInterstitialAdUnit(): String {
        return MobileAdsUnit.InterstitialAdUnitId.INTERSTITIAL
    }
}
