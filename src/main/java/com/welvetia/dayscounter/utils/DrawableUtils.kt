/*
 * Looks up a drawable by its resource name through reflection on the generated R.drawable class
 * and loads it from a context.
 */
package com.welvetia.dayscounter.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welvetia.dayscounter.R
import timber.log.Timber

object DrawableUtils {

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getDrawableIdByName(drawableName: String): Int {
        // getInt(null) reads the static field, and an unknown name throws NoSuchFieldException.
        return R.drawable::class.java.getField(drawableName).getInt(null)
    }

    /**
     * An unknown name is logged and gives null, but a null context is not caught and throws.
     */
    fun getDrawableByName(drawableName: String, context: Context?): Drawable? {
        try {
            return ContextCompat.getDrawable(context!!, getDrawableIdByName(drawableName))
        } catch (e: NoSuchFieldException) {
            Timber.e(e)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }
        return null
    }
}
