// Stand-in for the mobile ads SDK's banner view: an empty view that a layout can hold; loadAd
// loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) {}
}
