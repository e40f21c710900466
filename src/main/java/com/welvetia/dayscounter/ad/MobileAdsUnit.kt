/*
 * Groups ad unit id strings as constants in interface companion objects, read as
 * MobileAdsUnit.TestAdUnitId.BANNER and so on; AdManager reads only
 * InterstitialAdUnitId.INTERSTITIAL.
 */
package com.welvetia.dayscounter.ad

object MobileAdsUnit {
    interface TestAdUnitId {
        companion object {
            const val BANNER = "ca-app-pub-3940256099942544/6300978111"
            const val INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
        }
    }

    interface BannerAdUnitId {
        companion object {
            const val BANNER = "ca-app-pub-0000000000000000/1111111111"
        }
    }

    interface InterstitialAdUnitId {
        companion object {
            const val INTERSTITIAL = "ca-app-pub-0000000000000000/2222222222"
        }
    }
}
