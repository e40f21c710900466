// Stand-in for the mobile ads SDK's banner view: an empty layout that takes no room, as a banner
// with no ad does; loadAd loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) {}
}
