/*
 * Supplies the banner ad unit ID as a hard-coded string constant.
 */
package com.welvetia.dayscounter.utils

object UnitUtils {

    fun getBannerUnitId() : String {

        return "ca-app-pub-0000000000000000/0000000000"
    }
}
