// Stand-in for the mobile ads SDK, which is not served here: an ad service is not rebuilt.
// Initialization does nothing and reports nothing; no ad ever loads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, listener: (Any?) -> Unit) {}

    fun setAppMuted(muted: Boolean) {}
}
