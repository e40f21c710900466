/*
 * Starts each of the app's three screens from any Context. Each method asks the target activity's
 * own getIntent for the Intent, so extras and their keys stay defined beside the screen that reads
 * them.
 */
package com.welvetia.dayscounter.navigator

import android.content.Context

import com.welvetia.dayscounter.ui.createupdate.CreateUpdateActivity
import com.welvetia.dayscounter.ui.main.view.MainActivity
import com.welvetia.dayscounter.ui.settings.SettingsActivity

class Navigator {

    companion object {

        fun navigateToMainActivity(context: Context) {
            context.startActivity(MainActivity.getIntent(context))
        }

        /**
         * Params travels inside the Intent, so it has to stay Parcelable.
         */
        fun navigateToCreateUpdateActivity(
            context: Context,
            params: CreateUpdateActivity.Params
        ) {
            context.startActivity(
                CreateUpdateActivity.getIntent(
                    context,
                    params
                )
            )
        }

        fun navigateToSettingsActivity(context: Context) {
            context.startActivity(SettingsActivity.getIntent(context))
        }
    }
}
